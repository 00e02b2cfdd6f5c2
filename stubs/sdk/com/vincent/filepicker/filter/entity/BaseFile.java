// Stand-in for the MultiType FilePicker library's BaseFile (the library is not served here).
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseFile implements Parcelable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    void readFromParcel(Parcel in) {
        path = in.readString();
    }
}

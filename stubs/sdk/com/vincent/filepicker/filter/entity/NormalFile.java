// Stand-in for the MultiType FilePicker library's NormalFile (the library is not served here).
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NormalFile extends BaseFile {
    public static final Parcelable.Creator<NormalFile> CREATOR = new Parcelable.Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            NormalFile file = new NormalFile();
            file.readFromParcel(in);
            return file;
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };
}

package app.ui.generated.callback;

import android.view.View;

/**
 * The click callback the binding classes hand to setOnClickListener: it passes each click on to
 * its binding together with the number that tells the binding which view was clicked.
 */
public final class ClickHandler implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public ClickHandler(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onClick(int sourceId, View callbackArg_0);
    }
}

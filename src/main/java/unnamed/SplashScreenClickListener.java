/*
 * Handles a dialog button for a SplashScreenActivity. Mode 0 dismisses the dialog, marks the
 * splash state as retrying and loads the app config again. Mode 1 dismisses it and finishes the
 * activity, and other modes throw NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.SplashScreenActivity;

public final class SplashScreenClickListener  implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public SplashScreenClickListener(int mode,Object target) {
        this.mode = mode;
        this.target = target;
    }
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface==null){
            throw new NullPointerException("dialogInterface");
        }
        if (mode != 0) {
            if (mode != 1) {
                throw new NullPointerException();
            }
            dialogInterface.dismiss();
            ((SplashScreenActivity) target).finish();
            return;
        }
        dialogInterface.dismiss();
        // The retrying flag is set before loadAppConfig is called, so that call already sees it
        // set.
        SplashScreenActivity.getSplashState((SplashScreenActivity) target).setRetrying(true);
        SplashScreenActivity.loadAppConfig((SplashScreenActivity) target) ;
    }
}

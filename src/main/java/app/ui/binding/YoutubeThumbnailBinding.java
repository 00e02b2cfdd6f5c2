/*
 * Binds a media tile. For a plain image it loads the item's large image; for a video it loads a
 * YouTube thumbnail built from the video link and shows an extra image view. A click opens the
 * media viewer through the presenter. Setters set bits in mDirtyFlags and request a rebind, and
 * executeBindings clears them and updates only the views those bits cover. Title and badge count
 * are read only when a click fires, so setting them changes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.generated.callback.ClickHandler;
import app.product.model.MediaItem;
import app.ui.actions.GalleryLauncher;
import app.util.BindingAdapters.ViewAdapters;

public class YoutubeThumbnailBinding extends ImageDetailBinding implements ClickHandler.Listener {

    public static final IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 presenter, 0x2 badge count, 0x4 title, 0x8 image model, 0x10 full refresh; -1 sets
     * all of them until invalidateAll sets 0x10.
     */
    public long mDirtyFlags = -1L;

    public final RelativeLayout mRoot;

    public final ImageView mThumbnail;

    public final View.OnClickListener mCallback00;

    public YoutubeThumbnailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private YoutubeThumbnailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {

        super(bindingComponent, root, 0, (ImageView) bindings[1]);

        imageView.setTag(null);

        mRoot = (RelativeLayout) bindings[0];

        mRoot.setTag(null);

        mThumbnail = (ImageView) bindings[2];

        mThumbnail.setTag(null);

        setRootTag(root);

        mCallback00 = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public void setImagePresenter(@Nullable GalleryLauncher ImagePresenter) {
        this.imagePresenter = ImagePresenter;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(1);

        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = this.mDirtyFlags;

            this.mDirtyFlags = 0L;
        }

        GalleryLauncher presenter = imagePresenter;

        Integer linkCount = badgeCount;

        String contentDescription = title;

        MediaItem imageModel = this.imageModel;

        int progressVISIBLE = 0;

        String color = null;

        boolean video = false;

        // Bits 0x18 cover a model change or a full refresh; with a null model the color stays null
        // and video stays false.
        if ((dirtyFlags & 0x18L) != 0L) {

            if (imageModel != null) {

                color = imageModel.dominantColor;

                video = imageModel.video;
            }
        }

        if ((dirtyFlags & 0x18L) != 0L) {

            // These local bits choose which URL is worked out below: 0x40 for a video, 0x20 for a
            // plain image. Only one of them is set on each pass, so only one branch runs.
            dirtyFlags |= video ? 0x40L : 0x20L;

            dirtyFlags |= video ? 0x100L : 0x80L;

            // The second image view is VISIBLE only for videos and GONE otherwise.
            progressVISIBLE = video ? View.VISIBLE : View.GONE;
        }

        String new_url = null;

        if ((dirtyFlags & 0x40L) != 0L) {

            if (imageModel != null) {

                // Thumbnail URL built from the video id found in the YouTube link
                String Url = imageModel.videoUrl;

                String pattern = "http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|be\\.com\\/(?:watch\\?(?:feature=youtu.be\\&)?v=|v\\/|embed\\/|user\\/(?:[\\w#]+\\/)+))([^&#?\\n]+)";

                String ID = null;

                if (Url != null) {

                    // Flag 2 is Pattern.CASE_INSENSITIVE, so upper-case hosts also match.
                    Pattern compiledPattern = Pattern.compile(pattern, 2);

                    Matcher matcher = compiledPattern.matcher(Url);

                    if (matcher.find()) {

                        ID = matcher.group(1);
                    }
                }

                new_url = "http://img.youtube.com/vi/" + ID + "/0.jpg";
            }
        }

        String url = null;

        if ((dirtyFlags & 0x20L) != 0L) {

            if (imageModel != null) {

                url = imageModel.largeImage;
            }
        }

        // For a video the thumbnail URL replaces url; for an image, url keeps largeImage.
        if ((dirtyFlags & 0x18L) != 0L) {

            if (video) {

                url = new_url;
            }
        }
        // The click listener is attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0L) {

            imageView.setOnClickListener(mCallback00);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            // The dominant color is passed to ViewAdapters along with the URL.
            ViewAdapters.loadImageWithPlaceholder(imageView, url, color);
            mThumbnail.setVisibility(progressVISIBLE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids: 1 presenter, 33 badge count, 5 title, 2 image model; any other id returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setImagePresenter((GalleryLauncher) variable);
        } else if (33 == variableId) {
            setBadgeCount((Integer) variable);
        } else if (5 == variableId) {
            setTitle((String) variable);
        } else if (2 == variableId) {
            setImageModel((MediaItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBadgeCount(@Nullable Integer DetailCount) {
        this.badgeCount = DetailCount;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(33);

        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;

        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(5);

        super.requestRebind();
    }

    @Override
    public void setImageModel(@Nullable MediaItem ImageModel) {
        this.imageModel = ImageModel;

        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(2);

        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View targetView) {

        GalleryLauncher presenter = imagePresenter;

        Integer linkCount = badgeCount;

        String contentDescription = title;

        MediaItem itemModel = this.imageModel;

        // A click does nothing until both the presenter and the image model are set.
        boolean flag = (presenter != null && itemModel != null);

        if (flag) {

            boolean video = itemModel.video;

            String videoUrl = itemModel.videoUrl;

            // Passes the clicked view, the current title and badge count, and the item's video
            // flag and link, so the viewer gets the values as they are at click time.
            presenter.openMediaViewer(targetView, contentDescription, linkCount, video, videoUrl);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {

        return false;
    }
}

/*
 * Binds a message-sending layout: an EditText, a clearButton, a progress bar and a message list
 * held in the superclass's view fields. Three variables come in through setVariable or the typed
 * setters: a ChatMessageSender as state, the message text and a loading flag. Each setter stores
 * its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings writes the text into
 * searchInput and the loading flag into the progress bar. On a full rebind it also installs the
 * click callback and a text watcher that notifies textListener. A click sends the stored message
 * text through state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import app.ui.actions.ChatMessageSender;
import app.ui.generated.callback.ClickHandler;
import com.jalrivio.R;

public class SendMessageBinding extends SearchListBinding implements ClickHandler.Listener {
  @Nullable
  public static final IncludedLayouts includedLayouts = null;

  
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // These three views are found by id into slots 4 to 6 of the 7-slot bindings array; slots 0 to
    // 3 are the bound views.
    viewIdMap.put(R.id.msg_rv, 4);
    viewIdMap.put(R.id.send_message_card_view, 5);
    viewIdMap.put(R.id.send_message_button_container, 6);
  }
  // views
  @NonNull
  public final FrameLayout rootFrame;
  // listeners
  @Nullable
  public final android.view.View.OnClickListener mCallback2;
  // Inverse Binding Event Handlers
  public InverseBindingListener textListener = new TextChangeListener5(this);

  public SendMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }
  private SendMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (android.widget.EditText) bindings[1]
        );
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.progressBar.setTag(null);
    this.clearButton.setTag(null);
    this.searchInput.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x8 is left, and every executeBindings mask (0x8, 0xa, 0xc) includes it, so the
        // next bind sets every view.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Ids other than 1, 48 and 22 return false.
      if (1 == variableId) {
        setState((app.ui.actions.ChatMessageSender) variable);
      }
      else if (48 == variableId) {
        setMessageText((java.lang.String) variable);
      }
      else if (22 == variableId) {
        setLoading((java.lang.Boolean) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

    @Override
    public void setState(@Nullable ChatMessageSender State) {
      // No executeBindings mask tests bit 0x1, so a new state changes no view. onClick reads the
      // current value when the button is clicked.
      this.state = State;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(1);
      super.requestRebind();
    }
    public void setMessageText(@Nullable java.lang.String MessageText) {
      // The text is stored in the inherited query field. executeBindings copies it into
      // searchInput and onClick sends it.
      this.query = MessageText;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(48);
      super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable Boolean Loading) {
      this.loading = Loading;
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(22);
      super.requestRebind();
    }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.ui.actions.ChatMessageSender state = this.state;
    java.lang.String messageText = this.query;
    java.lang.Boolean loading = this.loading;
    int loadingViewGONEViewVISIBLE = 0;

    if ((dirtyFlags & 0xcL) != 0) {
        // safeUnbox maps null to false, so the progress bar stays GONE until loading is TRUE.
        boolean loadingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(loading);
        if ((dirtyFlags & 0xcL) != 0) {
            dirtyFlags |= loadingUnboxed ? 0x20L : 0x10L;
        }
        // read loading ? View.VISIBLE : View.GONE, a null loading counts as false
        loadingViewGONEViewVISIBLE = loadingUnboxed ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.progressBar.setVisibility(loadingViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        this.clearButton.setOnClickListener(mCallback2);
            // The three null arguments leave out the before, on and after text-change handlers.
            // textListener, the last argument, is the listener the adapter notifies when the text
            // changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter. OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textListener);
    }
    if ((dirtyFlags & 0xaL) != 0) {

        // TextViewBindingAdapter.setText skips the write when the content is unchanged.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, messageText);
    }
  }
  // callback impls
    @Override
    public final void onClick(int position, View view) {
      // state
      app.ui.actions.ChatMessageSender state = this.state;
      // messageText
      java.lang.String messageText = this.query;
      // state != null
      boolean stateJavaLangObjectNull = false;



      stateJavaLangObjectNull = (state) != (null);
      // With no state the click does nothing. Otherwise the stored text is passed as it is, null
      // included; after setMessageText("hi"), for example, sendMessage receives "hi".
      if (stateJavaLangObjectNull) {




        state.sendMessage(messageText);
      }
    }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): state
      flag 1 (0x2L): messageText
      flag 2 (0x4L): loading
      flag 3 (0x8L): android.databinding.viewDirtyFlag
      flag 4 (0x10L): loading ? View.VISIBLE : View.GONE == false
      flag 5 (0x20L): loading ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}

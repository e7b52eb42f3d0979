/*
 * Builds the text input bar of a public broadcast chat screen. It shows or hides controls, and
 * raises or drops the soft keyboard, according to a current input mode. Clicks on the smiley
 * buttons and on the text box change the mode field, and updateInputState then applies that mode
 * to the views. The photo button checks storage and then network before offering a photo source
 * dialog. A text watcher keeps the box between one and three lines and enables send only for
 * non-blank text, and a focus listener swaps the box's surrounding background.
 */
package fentario.mchatcore.ui.chatbroadcast;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.cache.StorageManager;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.gallery.GalleryPhotoAlbumNode;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.SimpleTextWatcher;
import fentario.mchatcore.ui.dialog.ItemListDialog;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class ChatPublicBroadcastViewInput extends LinearLayout
        implements View.OnClickListener, View.OnFocusChangeListener, TaskHandler {
    /**
     * Input modes held in inputType. updateInputState maps each mode to a set of view states, and
     * the agent interface takes the same type in onInputTypeChanged.
     */
    public enum TCurrentInputType {EInputNone, EInputByKeyboard, EInputByEmojiBanner, EInputVoice, EInputGift}

    /**
     * Starts as EInputNone and is changed only in onClick. Each change there is followed by
     * updateInputState, so the views match the field.
     */
    private TCurrentInputType inputType = TCurrentInputType.EInputNone;

    private View inputBarLayout = null;
    private ImageView smileyButton = null;
    private ImageView smileyHostButton = null;
    private View sendImageButton = null;
    private View inputBarInputLayout;
    /**
     * Package-private, unlike the other views, so code in the same package can reach the text box
     * and the send button directly.
     */
    EditText inputBox = null;
    View sendButton = null;
    private TextView muteTipTextView = null;


    private IChatPublicBroadcastAgent agent = null;
    private GalleryPhotoAlbumNode album = null;

    /**
     * The deprecation suppression covers Resources.getColor(int) called without a theme. Setup
     * runs in one pass: inflate, look up the child views, attach listeners, then configure the
     * text box.
     */
    @SuppressWarnings("deprecation")
    public ChatPublicBroadcastViewInput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The layout is inflated into this view and filled to match parent on both axes.
        // Every findViewById below depends on this happening first.
        View child = CoreApp.inflateLayout(context, R.layout.view_chat_public_broadcast_input);
        addView(child, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        inputBarLayout = findViewById(R.id.inputBarCommonLayout);
        sendImageButton = findViewById(R.id.inputSendImageBtn);
        smileyHostButton = (ImageView) findViewById(R.id.inputBarSmeilyBtnHost);
        smileyButton = (ImageView) findViewById(R.id.inputBarSmeilyBtn);
        inputBarInputLayout = findViewById(R.id.inputBarInputLayout);
        inputBox = (EditText) findViewById(R.id.inputBarInputBox);
        sendButton = findViewById(R.id.inputBarSend);
        muteTipTextView = (TextView) findViewById(R.id.mute_tip_text_view);
        // The mute tip gets its translated text here but starts GONE, so it takes no space in the
        // bar.
        muteTipTextView.setText(Localizer.translate("You have been muted by the host."));
        muteTipTextView.setVisibility(View.GONE);


        sendImageButton.setOnClickListener(this);
        smileyButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        inputBox.setOnClickListener(this);
        muteTipTextView.setOnClickListener(this);
        smileyHostButton.setOnClickListener(this);

        inputBox.setTextColor(this.getResources().getColor(R.color.Black));

        inputBox.setOnClickListener(this);
        inputBox.setOnFocusChangeListener(this);

        inputBox.setEllipsize(TextUtils.TruncateAt.END);
        // TYPE_CLASS_TEXT is the base class. The flags add sentence capitalisation, auto-correct
        // and multi-line entry, so Enter inserts a newline in the box.
        inputBox.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                InputType.TYPE_TEXT_FLAG_MULTI_LINE |
                InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_CLASS_TEXT);
        // LengthFilter caps the text at 90 characters and truncates longer typing or pastes.
        // setFilters replaces any earlier filter array, so a new filter has to be added to this
        // array rather than set separately.
        InputFilter filter1 = new InputFilter.LengthFilter(90);
        InputFilter[] filters = {filter1};
        inputBox.setFilters(filters);
        // Only RTL configurations change the gravity; otherwise the gravity from the layout stays.
        if (AppConfig.isRtl()) {
            inputBox.setGravity(Gravity.RIGHT);
        }
        // Runs after every edit. The line limit uses the raw length, but the send button uses the
        // trimmed length. For example, "  " lets the box grow to 3 lines but keeps send disabled,
        // while "hi" gives 3 lines and enables send.
        inputBox.addTextChangedListener(new SimpleTextWatcher(inputBox) {
            @Override
            public final void onAfterTextChanged(Editable s) {
                if(s != null && s.length() > 0) {
                    inputBox.setMaxLines(3);
                } else {
                    inputBox.setMaxLines(1);
                }
                if (null != s && s.toString().trim().length() > 0) {
                    if (null != sendButton) {
                        sendButton.setEnabled(true);
                    }
                } else {
                    if (null != sendButton) {
                        sendButton.setEnabled(false);
                    }
                }
            }
        });
    }



    /**
     * Applies inputType to the views. The three text modes show the bar and the smiley button and
     * hide the photo and host smiley buttons. They differ in two ways: the emoji mode uses the
     * keyboard icon instead of the smiley icon, and the keyboard mode focuses the box while the
     * other two hide the soft keyboard through this view's window token.
     */
    private void updateInputState(){
        switch (inputType) {
            case EInputNone:
                inputBarLayout.setVisibility(View.VISIBLE);
                sendImageButton.setVisibility(View.GONE);
                smileyHostButton.setVisibility(View.GONE);
                smileyButton.setVisibility(View.VISIBLE);
                smileyButton.setImageResource(R.drawable.drawable_ic_chat_smiley_selector);
                CoreApp.hideKeyboard(getWindowToken());
                break;
            case EInputByKeyboard:
                inputBarLayout.setVisibility(View.VISIBLE);
                sendImageButton.setVisibility(View.GONE);
                smileyHostButton.setVisibility(View.GONE);
                smileyButton.setVisibility(View.VISIBLE);
                smileyButton.setImageResource(R.drawable.drawable_ic_chat_smiley_selector);
                // Only moves focus to the box. Unlike the other modes, which hide the keyboard
                // explicitly, nothing here shows the keyboard directly.
                inputBox.requestFocus();
                break;
            case EInputByEmojiBanner:
                inputBarLayout.setVisibility(View.VISIBLE);
                sendImageButton.setVisibility(View.GONE);
                smileyHostButton.setVisibility(View.GONE);
                smileyButton.setVisibility(View.VISIBLE);
                smileyButton.setImageResource(R.drawable.dj_ic_chat_keyboard);
                CoreApp.hideKeyboard(getWindowToken());
                break;
            // Voice mode hides the whole bar, along with the keyboard.
            case EInputVoice:
                CoreApp.hideKeyboard(getWindowToken());
                inputBarLayout.setVisibility(View.GONE);
                break;
            // Gift mode only hides the keyboard and leaves the bar and buttons as the previous
            // mode set them.
            case EInputGift:
                CoreApp.hideKeyboard(getWindowToken());
                break;
            default:
                break;
        }
    }

    /**
     * One listener serves every button and the box, so the view id picks the branch.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Both smiley buttons toggle the mode. None or keyboard goes to the emoji banner, and any
        // other mode (emoji, voice, gift) goes to keyboard. For example, EInputByEmojiBanner
        // becomes EInputByKeyboard, which focuses the box.
        if (id == R.id.inputBarSmeilyBtn || id == R.id.inputBarSmeilyBtnHost) {
            if (inputType == TCurrentInputType.EInputNone || inputType == TCurrentInputType.EInputByKeyboard) {
                inputType = TCurrentInputType.EInputByEmojiBanner;
            } else {
                inputType = TCurrentInputType.EInputByKeyboard;
            }
            updateInputState();
        } else if (id == R.id.inputBarInputBox) {
            inputType = TCurrentInputType.EInputByKeyboard;
            updateInputState();
        } else if (id == R.id.inputBarSend) {
            inputBox.getText().toString();
        } else if (id == R.id.inputSendImageBtn) {
            if (!StorageManager.isMounted()) {
                CoreApp.showToastMessage(Localizer.translate("Please disconnect USB connection in order to use this feature"));
            } else if (NetworkMonitor.isNetworkConnected()) {
                String title = Localizer.translate("Upload Photo to gallery");
                String[] items = {Localizer.translate("Take Photo"), Localizer.translate("Choose Existing")};
                // Tags pair by index with the items above. They are passed to the dialog together
                // with this view as its TaskHandler.
                int[] tags = {8192, 8193};
                ItemListDialog dialog = new ItemListDialog(this, null);
                // Cancelling the dialog logs a StatEvent through the login logger.
                dialog.showItemsWithCancelListener(getContext(), title, items, tags, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        StatEvent event = new StatEvent(11031);
                        StatLoggers.getLoginLogger().log(event);
                    }
                });
            } else {
                CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
            }
        }
    }

    @Override
    public void handlerTask(int taskId, int arg1, int arg2, Object obj) {
    }

    /**
     * Reacts only to the text box. A disabled box gets the disabled background whatever its focus;
     * an enabled one picks the focus or normal background. The background goes on the surrounding
     * input layout, not on the box itself.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view == inputBox) {
            if (view.isEnabled()) {
                if (hasFocus) {
                    inputBarInputLayout.setBackgroundResource(R.drawable.bg_text_view_focus);
                } else {
                    inputBarInputLayout.setBackgroundResource(R.drawable.bg_text_view_normal);
                }
            } else {
                inputBarInputLayout.setBackgroundResource(R.drawable.bg_text_view_disable);
            }
        }
    }


}

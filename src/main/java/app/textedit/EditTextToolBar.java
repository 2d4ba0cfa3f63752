/*
 * Provides the text-editing tool bar: a row of text-type tabs plus six panels (input, colour,
 * watermark, font, background and alignment), with only one panel attached to textContainer at a
 * time. The current choices (colour index, transparencies, background type and index, font index,
 * spacing and watermark indices) live in public fields. Each refresh method copies those fields
 * into the adapters and seek bars just before its panel is attached. User choices leave through
 * OnTextItemListener. Fonts and watermarks load on AsyncTaskExecutors, and their callbacks fill
 * the adapters when the data arrives. showInput and hideInput switch between the keyboard input
 * row and the tab row.
 */
package app.textedit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.MultiListener;
import app.asset.task.FontLoadTask;
import draft.callback.FrameCallback;
import app.core.AsyncTaskExecutors;
import app.core.Logger2;
import app.dialog3.ClickDispatcher;
import app.dialog3.ClickListener;
import app.dialog3.ClickRouter;
import bitmap.BitmapLoader;
import app.poster.CallbackDispatcher;
import app.purchase.SpaceItemDecoration;
import app.util.AnimatorUtils;
import app.util.ColorPalette;
import app.util.MediaUtils;
import app.util.AppUtils;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import com.welvelix.photoeditor.main.ui.view.EditTextField;
import com.welvelix.photoeditor.main.ui.view.colorpicker.ColorPickerView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextAlignType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextBgType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextType;
import com.welvelix.photoeditor.components.sticker.TextSticker;
import com.welvelix.photoeditor.main.ui.activity.TextStyleListener;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextWatermarkData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.WatermarkType;
import com.warkiz.tickseekbar.TickSeekBar;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import www.linwg.org.lib.LCardView;

/**
 * Text type item (edit) in main view.
 */
public final class EditTextToolBar extends EditToolBarItem.ToolBarItemView implements View.OnClickListener {
    public static final Logger2 LOG = new Logger2("TextModelItemEdit");
    /**
     * Letter spacing, which syncAlignProgress passes unchanged to charsPacingSeekBar as its
     * progress; linePacing below does the same for line spacing.
     */
    public int charsPacing;
    /**
     * Text loaded into inputField whenever the input opens, with the caret placed after its last
     * character; the clean button resets it to empty and showExistingText fills it from the edited
     * sticker.
     */
    public String currentTextContent = "";
    /**
     * refreshWatermark restores a highlighted watermark only while selectedWatermarkTitleIndex
     * equals this value; the title strip also scrolls to it once at start-up.
     */
    public int defaultTitleIndex = 0;
    /**
     * Height given to the input panel by setKeyBorderHeight.
     */
    public int keyBorderHeight;
    public int linePacing;
    /**
     * Chooses the background adapter in refreshBackground: SOLID selects title tab 0 and the solid
     * adapter, and any other type selects tab 1 and the gradient adapter.
     */
    public TextBgType textBgType = TextBgType.SOLID;
    public OnTextItemListener textItemListener;
    public boolean shadowEnabled;
    public String selectedGuid;
    public boolean contourEnabled;
    /**
     * Index into ColorPalette.COLORS. It starts at 2 and is set back to 2 when setTextColor
     * receives -1; refreshColor shows it one position further on in the colour adapter.
     */
    public int colorIndex = 2;
    /**
     * A value of -1 means unset and puts the seek bar at its maximum; other values are divided by
     * 2.55, so 255 gives progress 100 and 51 gives 20.
     */
    public int textTransparency = -1;
    /**
     * Same convention as textTransparency, read by refreshBackground for the background seek bar.
     */
    public int bgTransparency = -1;
    /**
     * Selected background entry, with -1 meaning none. The solid adapter shows it one position
     * further on; the gradient adapter uses it as it is.
     */
    public int bgIndex = -1;
    public int selectedWatermarkTitleIndex = 0;
    /**
     * A value of -1 means no watermark content is chosen; refreshWatermark then clears the
     * highlight and scrolls to the top.
     */
    public int selectedWatermarkContentIndex = -1;
    public WatermarkType watermarkType = WatermarkType.BASIC;
    /**
     * Position in fontItems. Index 0 is always the default sans-serif entry that loadFonts
     * inserts.
     */
    public int selectedFontIndex = 0;
    /**
     * When true, showInput still reports editing to the listener but does not fill the field or
     * open the keyboard.
     */
    public boolean inputLocked;
    public boolean isKeyboardShowing;
    public boolean needRespondClicks = true;
    public List<FontDataItem> fontItems = new ArrayList();
    /**
     * Sends watermark download progress to the content adapter and, in onToggled, applies the
     * selected watermark again through the listener.
     */
    public final FrameCallback frameCallback = new FrameCallback() {
        @Override
        public void onIndexSelected(int pos, String guid) {
            EditTextToolBar.this.watermarkContentAdapter.updateDownloadProgress(pos, guid);
        }

        @Override
        public void onTextChosen(String guid) {
            // A text choice is reported to the adapter as progress 0 for that guid.
            EditTextToolBar.this.watermarkContentAdapter.updateDownloadProgress(0, guid);
        }

        @Override
        public final void onToggled(boolean z) {
            EditTextToolBar.this.watermarkContentAdapter.notifyDataSetChanged();
            if (EditTextToolBar.this.textItemListener != null) {
                Map<WatermarkType, List<TextWatermarkData>> map = EditTextToolBar.this.watermarkMap;
                if (map != null) {
                    List<TextWatermarkData> list = map.get(EditTextToolBar.this.watermarkType);
                    if (list == null) {
                        return;
                    }
                    // Clamps the stored index into the list range: a negative index becomes 0, and
                    // index 7 in a list of 5 becomes 4.
                    int contentIndex = EditTextToolBar.this.selectedWatermarkContentIndex < 0 ? 0 : Math.min(EditTextToolBar.this.selectedWatermarkContentIndex, list.size() - 1);
                    // The host receives the raw stored content index, which can be -1, together
                    // with the data found at the clamped index.
                    EditTextToolBar.this.textItemListener.applyWatermark(EditTextToolBar.this.selectedWatermarkTitleIndex, EditTextToolBar.this.selectedWatermarkContentIndex, list.get(contentIndex));
                }
            }
        }

        @Override
        public void onReset() {
        }
    };
    /**
     * Watermark lists keyed by type. It is null until the first WatermarkLoadTask finishes, and
     * each later load replaces it.
     */
    public Map<WatermarkType, List<TextWatermarkData>> watermarkMap;
    /**
     * When its type matches the type being loaded, loadWatermarks calls refreshWatermark to
     * restore the highlight instead of clearing it.
     */
    public WatermarkSelection watermarkSelection;
    /**
     * The quick colour row, shown for a new text and hidden while an existing text is edited.
     */
    public LinearLayout placeholderView;
    public SolidBgColorAdapter colorAdapter;
    public RecyclerView colorRecycler;
    public LCardView contourCard;
    public TextView contourText;
    public ImageView contourIcon;
    public ImageView cleanTextButton;
    public View colorView;
    public View extraLayoutView;
    public FontAdapter fontAdapter;
    public View fontView;
    public RecyclerView fontRecycler;
    public LinearLayout editTextContainer;
    public EditTextField inputField;
    public View inputView;
    public RelativeLayout textContainer;
    public View watermarkView;
    public RecyclerView watermarkContentRecycler;
    public WatermarkAdapter watermarkContentAdapter;
    public WatermarkTypeAdapter watermarkTitleAdapter;
    public View backgroundView;
    public RecyclerView bgRecycler;
    public TextBgTypeAdapter bgTitleAdapter;
    public SolidBgDrawableAdapter solidBgAdapter;
    public GradientBgAdapter gradientBgAdapter;
    public TickSeekBar bgTransparencySeekBar;
    public LCardView shadowCard;
    public TextView shadowText;
    public ImageView shadowIcon;
    public TextTypeAdapter textTypeAdapter;
    public RecyclerView textTypeRecycler;
    public TickSeekBar textTransparencySeekBar;
    /**
     * Width -1 (match_parent) and height -2 (wrap_content). Every panel is attached to
     * textContainer with these params.
     */
    public FrameLayout.LayoutParams layoutParams;
    public View alignView;
    public TickSeekBar linePacingSeekBar;
    public TickSeekBar charsPacingSeekBar;

    public int getKeyBorderHeight() {
        return this.keyBorderHeight;
    }

    /**
     * The resize is skipped while inputView is null, but the value is stored either way so
     * getKeyBorderHeight returns it.
     */
    public void setKeyBorderHeight(int keyBorderHeight) {
        Optional.ofNullable(this.inputView).ifPresent(view -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = keyBorderHeight;
            view.setLayoutParams(params);
        });
        this.keyBorderHeight = keyBorderHeight;
    }

    /**
     * Inflates the main layout into this view and wires the seven colour swatches and the finish
     * button to onClick. The text-type grid gets one column for each TextType, so all tabs sit in
     * a single row. The input panel is then inflated, the input listeners are attached, and init
     * builds the remaining panels.
     */
    public EditTextToolBar(Context context) {
        super(context, null, 0);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_tool_bar_text, this, true);
        this.extraLayoutView = inflate.findViewById(R.id.view_extra);
        this.textTypeRecycler = (RecyclerView) inflate.findViewById(R.id.recyclerview_text);
        this.editTextContainer = (LinearLayout) inflate.findViewById(R.id.view_edit_text_container);
        this.placeholderView = (LinearLayout) inflate.findViewById(R.id.ll_color);
        ImageView imageView = inflate.findViewById(R.id.iv_clean_text);
        this.cleanTextButton = imageView;
        imageView.setOnClickListener(this);
        // The clean-text button starts hidden; selectTextType hides it again for every tab other
        // than INPUT.
        this.cleanTextButton.setVisibility(View.GONE);
        this.inputField = (EditTextField) inflate.findViewById(R.id.et_text_input);
        this.inputField.setClearButtonMode(EditTextField.ClearButtonMode.NEVER);
        setListener(R.id.iv_white, R.id.iv_black, R.id.iv_red, R.id.iv_orange, R.id.iv_green, R.id.iv_cyan, R.id.iv_blue, R.id.view_text_finish);
        this.textContainer = (RelativeLayout) inflate.findViewById(R.id.text_container);
        this.textTypeRecycler.setLayoutManager(new GridLayoutManager(getContext(), TextType.values().length));
        initTextTypes();
        this.layoutParams = new FrameLayout.LayoutParams(-1, -2);
        // Panels are inflated without attaching them so they can be attached to textContainer
        // later, one at a time. The input panel takes the container's layout params at once, as
        // the keyboard height may reach it before it is first shown.
        this.inputView = LayoutInflater.from(getContext()).inflate(R.layout.view_tool_bar_text_input, this.textContainer, false);
        this.inputField.addTextChangedListener(new TextInputWatcher(this));
        this.inputField.setOnFocusChangeListener(new FocusChangeListener(this));
        new KeyboardVisibilityListener(getContext()).listener = new PanelCallback(this);
        init(context);
    }

    /**
     * Builds the colour panel: a palette close button, a colour picker, a horizontal quick-colour
     * list, the text transparency seek bar, and the shadow and contour toggles. It then builds the
     * watermark, font, background and alignment panels in that order.
     */
    private void init(Context context) {
        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_tool_bar_text_color, (ViewGroup) null);
        this.colorView = inflate;
        final View findViewById = inflate.findViewById(R.id.view_text_color_palette);
        ImageView imageView = this.colorView.findViewById(R.id.iv_palette_apply);
        BitmapLoader.loadResource(imageView, R.drawable.ic_vector_close);
        imageView.setOnClickListener(new ClickRouter(findViewById, 21));
        ((ColorPickerView) this.colorView.findViewById(R.id.color_picker_view)).setOnColorChangeListener(new MultiListener(this, 25));
        this.colorRecycler = (RecyclerView) this.colorView.findViewById(R.id.recyclerview_text_color);
        // Orientation 0 is horizontal, and the list is not reversed.
        this.colorRecycler.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        AnimatorUtils.resetItemAnimations(this.colorRecycler);
        SolidBgColorAdapter solidBgColorAdapter = new SolidBgColorAdapter(this.colorView.getContext());
        this.colorAdapter = solidBgColorAdapter;
        solidBgColorAdapter.listener = new ViewClickCallback(this, findViewById);
        this.colorRecycler.setAdapter(this.colorAdapter);
        this.textTransparencySeekBar = (TickSeekBar) this.colorView.findViewById(R.id.seek_transparency);
        this.textTransparencySeekBar.setOnSeekChangeListener(new TextAlphaListener(this));
        this.shadowCard = (LCardView) this.colorView.findViewById(R.id.lcardview_switch_shadow);
        this.shadowIcon = (ImageView) this.colorView.findViewById(R.id.iv_switch_shadow);
        // The shadow and contour icons start in their unselected state; refreshColor sets them
        // from shadowEnabled and contourEnabled each time the colour panel opens.
        BitmapLoader.loadResource(this.shadowIcon, R.drawable.ic_vector_text_shadow_unselect);
        this.shadowText = (TextView) this.colorView.findViewById(R.id.tv_switch_shadow);
        this.colorView.findViewById(R.id.view_switch_shadow).setOnClickListener(new ClickDispatcher(this, 20));
        this.contourCard = (LCardView) this.colorView.findViewById(R.id.lcardview_switch_contour);
        this.contourIcon = (ImageView) this.colorView.findViewById(R.id.iv_switch_contour);
        BitmapLoader.loadResource(this.contourIcon, R.drawable.ic_vector_text_contour_unselect);
        this.contourText = (TextView) this.colorView.findViewById(R.id.tv_switch_contour);
        this.colorView.findViewById(R.id.view_switch_contour).setOnClickListener(new ClickListener(this, 19));
        initWatermarkViews();
        initFontViews();
        initBackgroundViews();
        initAlignViews();
    }

    /**
     * Builds the watermark panel: a three-column content grid and a horizontal title strip spaced
     * 9dp apart. It ends with loadWatermarks for the initial type; because watermarkMap is still
     * null at this point, that call only starts the asynchronous load.
     */
    private void initWatermarkViews() {
        this.watermarkView = LayoutInflater.from(getContext()).inflate(R.layout.view_tool_bar_text_watermark, (ViewGroup) null);
        this.watermarkContentRecycler = (RecyclerView) this.watermarkView.findViewById(R.id.recycler_view_watermark_content);
        this.watermarkContentRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        AnimatorUtils.resetItemAnimations(this.watermarkContentRecycler);
        // With no item animator, the frequent notifyDataSetChanged calls from download progress
        // redraw without change animations.
        this.watermarkContentRecycler.setItemAnimator(null);
        this.watermarkContentAdapter = new WatermarkAdapter();
        this.watermarkContentAdapter.setHasStableIds(true);
        this.watermarkContentAdapter.listener = new TextPanelCallbacks(this);
        this.watermarkContentRecycler.setAdapter(this.watermarkContentAdapter);
        RecyclerView recyclerView = this.watermarkView.findViewById(R.id.recycler_view_watermark_title);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        AnimatorUtils.resetItemAnimations(recyclerView);
        this.watermarkTitleAdapter = new WatermarkTypeAdapter(getContext());
        this.watermarkTitleAdapter.setHasStableIds(true);
        this.watermarkTitleAdapter.listener = new CallbackDispatcher(this, 8);
        recyclerView.addItemDecoration(new SpaceItemDecoration(MediaUtils.dpToPx(9.0f)));
        recyclerView.setAdapter(this.watermarkTitleAdapter);
        recyclerView.smoothScrollToPosition(this.defaultTitleIndex);
        loadWatermarks(this.watermarkType);
    }

    /**
     * Builds a four-column font grid. loadFonts(null) fills it without matching any guid, so
     * selectedFontIndex keeps its value and no font is applied.
     */
    private void initFontViews() {
        this.fontView = LayoutInflater.from(getContext()).inflate(R.layout.view_tool_bar_text_font, (ViewGroup) null);
        this.fontRecycler = (RecyclerView) this.fontView.findViewById(R.id.recyclerview_text_font);
        this.fontRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        this.fontAdapter = new FontAdapter();
        this.fontAdapter.setHasStableIds(true);
        this.fontAdapter.listener = new FontPanelCallback(this);
        this.fontRecycler.setAdapter(this.fontAdapter);
        loadFonts(null);
    }

    /**
     * Builds the background panel. The solid adapter is attached first; the gradient adapter is
     * created now but attached only when refreshBackground finds a non-SOLID type.
     */
    private void initBackgroundViews() {
        this.backgroundView = LayoutInflater.from(getContext()).inflate(R.layout.view_tool_bar_text_background, (ViewGroup) null);
        final View findViewById = this.backgroundView.findViewById(R.id.view_text_bg_palette);
        ImageView imageView = this.backgroundView.findViewById(R.id.iv_palette_apply);
        BitmapLoader.loadResource(imageView, R.drawable.ic_vector_close);
        imageView.setOnClickListener(new ClickDispatcher(findViewById, 19));
        ((ColorPickerView) this.backgroundView.findViewById(R.id.color_picker_view)).setOnColorChangeListener(new ColorPickerCallback(this));
        this.bgRecycler = (RecyclerView) this.backgroundView.findViewById(R.id.recycler_view_text_bg_content);
        this.bgRecycler.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        this.bgRecycler.addItemDecoration(new SpaceItemDecoration(MediaUtils.dpToPx(16.0f)));
        AnimatorUtils.resetItemAnimations(this.bgRecycler);
        this.solidBgAdapter = new SolidBgDrawableAdapter(getContext());
        this.solidBgAdapter.listener = new FragmentViewPair(this, findViewById);
        this.bgRecycler.setAdapter(this.solidBgAdapter);
        this.gradientBgAdapter = new GradientBgAdapter(getContext());
        this.gradientBgAdapter.listener = new FragmentHolder(this);
        RecyclerView recyclerView = this.backgroundView.findViewById(R.id.recycler_view_text_bg_title);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(MediaUtils.dpToPx(8.0f)));
        this.bgTitleAdapter = new TextBgTypeAdapter(getContext());
        this.bgTitleAdapter.listener = new TextPanelCallbacks(this);
        recyclerView.setAdapter(this.bgTitleAdapter);
        this.bgTransparencySeekBar = (TickSeekBar) this.backgroundView.findViewById(R.id.seek_bg_transparency);
        this.bgTransparencySeekBar.setOnSeekChangeListener(new TextBgAlphaListener(this));
    }

    /**
     * Builds the alignment panel: a grid with one column for each TextAlignType value, plus seek
     * bars for letter spacing and line spacing.
     */
    private void initAlignViews() {
        this.alignView = LayoutInflater.from(getContext()).inflate(R.layout.view_tool_bar_text_align, (ViewGroup) null);
        RecyclerView recyclerView = this.alignView.findViewById(R.id.recyclerview_text_align);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), TextAlignType.values().length));
        TextAlignAdapter textAlignAdapter = new TextAlignAdapter();
        textAlignAdapter.setHasStableIds(true);
        textAlignAdapter.listener = new ColorPickerCallback(this);
        recyclerView.setAdapter(textAlignAdapter);
        Context context = getContext();
        // The alignment choices are every TextAlignType value, in declaration order.
        List list = Arrays.asList(TextAlignType.values());
        textAlignAdapter.context = context.getApplicationContext();
        textAlignAdapter.alignTypes = list;
        this.charsPacingSeekBar = (TickSeekBar) this.alignView.findViewById(R.id.seek_chars_pacing);
        this.charsPacingSeekBar.setOnSeekChangeListener(new LetterSpacingListener(this));
        this.linePacingSeekBar = (TickSeekBar) this.alignView.findViewById(R.id.seek_line_pacing);
        this.linePacingSeekBar.setOnSeekChangeListener(new LineSpacingListener(this));
        ImageView imageView = this.alignView.findViewById(R.id.iv_align_char_pacing);
        BitmapLoader.loadResource(imageView, R.drawable.ic_vector_align_charspacing);
        ImageView imageView2 = this.alignView.findViewById(R.id.iv_align_line_pacing);
        BitmapLoader.loadResource(imageView2, R.drawable.ic_vector_align_linespacing);
    }

    /**
     * Handles a tab choice. INPUT opens the keyboard row; any other tab hides the clean button and
     * the input row. The matching panel is swapped in only when a listener is set.
     */
    public static void selectTextType(EditTextToolBar toolBar, TextType type) {
        if (type == TextType.INPUT) {
            toolBar.showInput();
        } else {
            toolBar.cleanTextButton.setVisibility(View.GONE);
            toolBar.hideInput();
        }
        if (toolBar.textItemListener != null) {
            toolBar.setClickItem(type);
        }
    }

    /**
     * Removes the current panel, refreshes the chosen panel from the stored fields and attaches
     * it. Any TextType without a case leaves the container empty.
     */
    private void setClickItem(TextType type) {
        this.textContainer.removeAllViews();
        switch (type) {
            case INPUT:
                this.inputField.setText(this.currentTextContent);
                // With currentTextContent "Hello" the selection is 5, so the caret sits after the
                // last character.
                this.inputField.setSelection(this.currentTextContent.length());
                this.inputField.requestFocus();
                // inputView must not already have a parent; the removeAllViews call above detaches
                // whichever panel was attached before.
                this.textContainer.addView(this.inputView, this.layoutParams);
                return;
            case COLOR:
                refreshColor();
                this.textContainer.addView(this.colorView, this.layoutParams);
                return;
            case WATERMARK:
                refreshWatermark();
                this.textContainer.addView(this.watermarkView, this.layoutParams);
                return;
            case FONT:
                // The font adapter highlights the stored index before the panel becomes visible.
                this.fontAdapter.selectedPosition = this.selectedFontIndex;
                this.fontAdapter.notifyDataSetChanged();
                this.textContainer.addView(this.fontView, this.layoutParams);
                return;
            case BACKGROUND:
                refreshBackground();
                this.textContainer.addView(this.backgroundView, this.layoutParams);
                return;
            case ALIGN:
                syncAlignProgress();
                this.textContainer.addView(this.alignView, this.layoutParams);
                return;
            default:
                return;
        }
    }

    /**
     * Editing is reported first, so the listener hears about it even when inputLocked stops the
     * keyboard from opening.
     */
    public final void showInput() {
        if (this.textItemListener != null) {
            this.textItemListener.setTextStickerEditing(true);
        }
        if (this.inputLocked) {
            return;
        }
        this.inputField.setText(this.currentTextContent);
        this.inputField.setSelection(this.currentTextContent.length());
        this.inputField.setVisibility(View.VISIBLE);
        View view = this.inputField;
        Log.e("TAG", "showKeyboard: ");
        // Asks the input method service to show the keyboard for the field; flag 1 is
        // SHOW_IMPLICIT.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, 1);
        }
        this.editTextContainer.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the tab row's space in the layout, so showing the input does not shift
        // the views below it.
        this.textTypeRecycler.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the input on the text of the sticker being edited. The other values of the tool bar
     * stay as they are, and the quick colour row is hidden as for any existing text.
     */
    public final void showExistingText() {
        if (this.textItemListener != null) {
            // The listener must be a TextStyleListener, or this cast fails. A null sticker leaves
            // the previous text in place.
            TextSticker sticker = ((TextStyleListener) this.textItemListener).editActivity.currentTextSticker;
            if (sticker != null) {
                this.currentTextContent = sticker.getTextContent();
            }
        }
        this.placeholderView.setVisibility(View.GONE);
        showInputPanel();
    }

    /**
     * Opens the keyboard row and then attaches the input panel, which also refocuses the field and
     * reloads currentTextContent. The panel step is skipped when no listener is set.
     */
    public final void showInputPanel() {
        showInput();
        if (this.textItemListener != null) {
            setClickItem(TextType.INPUT);
        }
    }

    /**
     * Reverses showInput: reports the end of editing, closes the keyboard and shows the tab row
     * again.
     */
    public final void hideInput() {
        if (this.textItemListener != null) {
            this.textItemListener.setTextStickerEditing(false);
        }
        AppUtils.hideKeyboard(this.inputField);
        this.inputField.setVisibility(View.INVISIBLE);
        this.editTextContainer.setVisibility(View.INVISIBLE);
        this.textTypeRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Each id must exist in this view's hierarchy, or findViewById returns null and the call
     * fails.
     */
    private void setListener(@IdRes int... viewIds) {
        for (int viewId : viewIds) {
            findViewById(viewId).setOnClickListener(this);
        }
    }

    @Override // com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem.ToolBarItemView
    public boolean getIfCanEnterEdit() {
        // Always false for the text tool bar.
        return false;
    }

    @Override // com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem.ToolBarItemView
    public EditToolBarType getToolBarType() {
        return EditToolBarType.TEXT;
    }

    @Override // com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem.ToolBarItemView
    public View getExtraLayoutView() {
        return this.extraLayoutView;
    }

    /**
     * When the window regains focus while the field still has focus, the keyboard is requested
     * again. showInput also resets the field to currentTextContent and moves the caret to the end.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && this.inputField.hasFocus()) {
            showInput();
        }
    }

    public void setIsNeedRespondClicks(boolean isNeedRespondClicks) {
        this.needRespondClicks = isNeedRespondClicks;
    }

    /**
     * The finish button has two outcomes. If the input is visible and holds text, the input closes
     * and the panel of the selected tab is shown again. If the input is hidden or empty, the host
     * is told editing is finished. The swatches set fixed colours, and the clean button empties
     * both the stored text and the field.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        if (R.id.view_text_finish == id) {
            this.needRespondClicks = true;
            // 4 is View.INVISIBLE, the state hideInput leaves the field in.
            if (this.inputField.getVisibility() != 4 && !TextUtils.isEmpty(this.inputField.getText())) {
                hideInput();
                int i = this.textTypeAdapter.selectedIndex;
                // A selectedIndex below 0 means no tab is chosen, so the input only closes.
                // Otherwise the index maps into TextType.values() in the same order initTextTypes
                // gave the adapter.
                if (i >= 0) {
                    setClickItem(Arrays.asList(TextType.values()).get(i));
                    return;
                }
                return;
            }
            OnTextItemListener onTextItemListener = this.textItemListener;
            if (onTextItemListener != null) {
                onTextItemListener.onTextItemFinish();
                return;
            }
            return;
        }
        if (R.id.iv_white == id) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.text_sticker_white));
        } else if (R.id.iv_black == id) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.text_sticker_black));
        } else if (R.id.iv_red == id) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.text_sticker_red));
        } else if (R.id.iv_orange == id) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.text_sticker_orange));
        } else if (R.id.iv_green == id) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.text_sticker_green));
        } else if (R.id.iv_cyan == id) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.text_sticker_cyan));
        } else if (R.id.iv_blue == id) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.text_sticker_blue));
        } else if (R.id.iv_clean_text == id) {
            this.currentTextContent = "";
            this.inputField.setText("");
        }
    }

    /**
     * Reports the colour with the current index first. For any colour except -1, it then looks the
     * colour up in the palette and, after the lookup, reports it a second time with the index it
     * found.
     */
    private void setTextColor(int textColor) {
        if (this.textItemListener != null) {
            this.textItemListener.applyTextColor(textColor, this.colorIndex);
        }
        // -1 is the int form of opaque white, 0xFFFFFFFF. That value skips the lookup and sets
        // colorIndex to 2.
        if (textColor != -1) {
            String[] colors = ColorPalette.COLORS;
            // Only the first 55 entries are searched, so COLORS must hold at least that many. The
            // first exact match wins, and with no match colorIndex keeps its old value.
            for (int i = 0; i < 55; i++) {
                if (textColor == Color.parseColor(colors[i])) {
                    this.colorIndex = i;
                    break;
                }
            }
            if (this.textItemListener != null) {
                this.textItemListener.applyTextColor(textColor, this.colorIndex);
            }
            return;
        }
        this.colorIndex = 2;
    }

    /**
     * Pushes the colour state into the colour panel. The adapter position is colorIndex + 1, with
     * -1 kept as -1; for example, index 2 selects position 3. The list scrolls to max(colorIndex,
     * 0), then the transparency seek bar and both toggles are set.
     */
    public final void refreshColor() {
        SolidBgColorAdapter solidBgColorAdapter = this.colorAdapter;
        int i = this.colorIndex;
        if (i == -1) {
            i = -1;
        } else {
            i++;
        }
        solidBgColorAdapter.updateSelection(i);
        int max = Math.max(this.colorIndex, 0);
        RecyclerView recyclerView = this.colorRecycler;
        if (recyclerView != null && (recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.colorRecycler.getLayoutManager();
            if (linearLayoutManager != null) {
                linearLayoutManager.scrollToPositionWithOffset(max, 0);
            }
        }
        TickSeekBar tickSeekBar = this.textTransparencySeekBar;
        int transparency = this.textTransparency;
        // Example: a transparency of 204 gives progress 80, and -1 gives the bar's maximum.
        tickSeekBar.setProgress(transparency == -1 ? tickSeekBar.getMax() : transparency / 2.55f);
        setShadowSelected(this.shadowEnabled);
        setContourSelected(this.contourEnabled);
    }

    /**
     * Clears both background adapters, selects bgIndex in the adapter for the current type and
     * scrolls to it. It then sets the title tab, swaps the matching adapter onto the content list
     * and sets the transparency seek bar.
     */
    public final void refreshBackground() {
        if (this.backgroundView != null) {
            this.solidBgAdapter.updateSelection(-1);
            this.gradientBgAdapter.updateSelection(-1);
        }
        TextBgType bgType = this.textBgType;
        if (bgType != null) {
            switch (bgType) {
                case SOLID:
                    // With bgIndex 3, the solid adapter selects position 4 while the gradient
                    // adapter would select 3; -1 stays -1 so nothing is selected.
                    this.solidBgAdapter.updateSelection(this.bgIndex == -1 ? -1 : this.bgIndex + 1);
                    break;
                case GRADIENT:
                    this.gradientBgAdapter.updateSelection(this.bgIndex);
                    break;
                default:
                    break;
            }
            // A bgIndex of -1 scrolls to position 0.
            int max = Math.max(this.bgIndex, 0);
            RecyclerView recyclerView = this.bgRecycler;
            if (recyclerView != null && (recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.bgRecycler.getLayoutManager();
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(max, 0);
                }
            }
        }
        TextBgTypeAdapter textBgTypeAdapter = this.bgTitleAdapter;
        if (textBgTypeAdapter != null) {
            textBgTypeAdapter.selectedPosition = this.textBgType != TextBgType.SOLID ? 1 : 0;
            textBgTypeAdapter.notifyDataSetChanged();
        }
        ((RecyclerView) this.backgroundView.findViewById(R.id.recycler_view_text_bg_content))
                .setAdapter(this.textBgType == TextBgType.SOLID ? this.solidBgAdapter : this.gradientBgAdapter);
        // Same scaling as text transparency: -1 gives the maximum, and other values are divided by
        // 2.55.
        TickSeekBar tickSeekBar = this.bgTransparencySeekBar;
        int i = this.bgTransparency;
        tickSeekBar.setProgress(i == -1 ? tickSeekBar.getMax() : i / 2.55f);
    }

    /**
     * Only changes how the toggle looks (background, icon and label colour); shadowEnabled itself
     * is left unchanged.
     */
    public final void setShadowSelected(boolean isSelected) {
        if (isSelected) {
            this.shadowCard.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.font_color_select));
            this.shadowIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_vector_text_shadow_select));
            this.shadowText.setTextColor(ContextCompat.getColor(getContext(), R.color.main_primary_title));
            return;
        }
        this.shadowCard.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        this.shadowIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_vector_text_shadow_unselect));
        this.shadowText.setTextColor(ContextCompat.getColor(getContext(), R.color.main_primary_subtitle));
    }

    /**
     * Does for the contour toggle what setShadowSelected does for shadow, without changing
     * contourEnabled.
     */
    public final void setContourSelected(boolean isSelected) {
        if (isSelected) {
            this.contourCard.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.font_color_select));
            this.contourIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_vector_text_contour_select));
            this.contourText.setTextColor(ContextCompat.getColor(getContext(), R.color.main_primary_title));
            return;
        }
        this.contourCard.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        this.contourIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_vector_text_contour_unselect));
        this.contourText.setTextColor(ContextCompat.getColor(getContext(), R.color.main_primary_subtitle));
    }

    public final void syncAlignProgress() {
        this.charsPacingSeekBar.setProgress(this.charsPacing);
        this.linePacingSeekBar.setProgress(this.linePacing);
    }

    /**
     * Highlights and scrolls to the stored content only when the default title is selected and the
     * content index is at least 0. For example, title 0, default 0 and content 4 highlight item 4;
     * any other case clears the highlight and scrolls to the top.
     */
    public final void refreshWatermark() {
        int i;
        if (this.selectedWatermarkTitleIndex == this.defaultTitleIndex && (i = this.selectedWatermarkContentIndex) >= 0) {
            this.watermarkContentAdapter.selectedPosition = i;
            this.watermarkContentAdapter.notifyDataSetChanged();
            this.watermarkContentRecycler.smoothScrollToPosition(this.selectedWatermarkContentIndex);
        } else {
            this.watermarkContentAdapter.selectedPosition = -1;
            this.watermarkContentAdapter.notifyDataSetChanged();
            this.watermarkContentRecycler.smoothScrollToPosition(0);
        }
    }

    private void setSelectedGuid(String guid) {
        this.selectedGuid = guid;
    }

    /**
     * Stores the guid and loads fonts asynchronously. When loading finishes, a default sans-serif
     * entry is put at index 0, so every loaded font moves down one place. A guid match, ignoring
     * case, sets selectedFontIndex and applies that font; the first match wins. The grid is then
     * highlighted and scrolled.
     */
    public final void loadFonts(String guid) {
        setSelectedGuid(guid);
        FontLoadTask fontLoadTask = new FontLoadTask(true, "text_mode_item");
        fontLoadTask.listener = new FontLoadTask.FontLoadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFontsLoaded(List<FontDataItem> fonts) {
                // The field and the adapter share this same list, so both include the default
                // entry added below.
                EditTextToolBar.this.fontItems = fonts;
                FontDataItem fontDataItem = new FontDataItem(null, null, null, "default_typeface", null, null, Typeface.SANS_SERIF, false, true, true);
                fonts.add(0, fontDataItem);
                EditTextToolBar.this.fontAdapter.context = EditTextToolBar.this.getContext().getApplicationContext();
                EditTextToolBar.this.fontAdapter.fontItems = fonts;
                EditTextToolBar.this.fontAdapter.notifyDataSetChanged();
                if (EditTextToolBar.this.selectedGuid != null) {
                    for (int i = 0; i < EditTextToolBar.this.fontItems.size(); i++) {
                        FontDataItem fontDataItem2 = (FontDataItem) fonts.get(i);
                        // equalsIgnoreCase returns false for a null guid, so entries without one
                        // never match.
                        if (EditTextToolBar.this.selectedGuid.equalsIgnoreCase(fontDataItem2.getGuid())) {
                            EditTextToolBar.this.selectedFontIndex = i;
                            if (EditTextToolBar.this.textItemListener != null) {
                                EditTextToolBar.this.textItemListener.applyTextFont(fontDataItem2);
                            }
                            break;
                        }
                    }
                }
                EditTextToolBar.this.fontAdapter.selectedPosition = EditTextToolBar.this.selectedFontIndex;
                EditTextToolBar.this.fontAdapter.notifyDataSetChanged();
                EditTextToolBar.this.fontRecycler.smoothScrollToPosition(EditTextToolBar.this.selectedFontIndex);
            }
        };
        AsyncTaskExecutors.execute(fontLoadTask, new Void[0]);
    }

    /**
     * When watermarks are cached, the list for the type is shown at once. The selection is
     * restored when watermarkSelection has that type and cleared otherwise. A new load starts
     * every time, and its result replaces the cache.
     */
    public final void loadWatermarks(WatermarkType type) {
        Map<WatermarkType, List<TextWatermarkData>> map = this.watermarkMap;
        if (map != null) {
            this.watermarkContentAdapter.watermarks = map.get(type);
            this.watermarkContentAdapter.notifyDataSetChanged();
            WatermarkSelection watermarkSelection = this.watermarkSelection;
            if (watermarkSelection != null && watermarkSelection.watermarkType == type) {
                refreshWatermark();
            } else {
                this.watermarkContentAdapter.selectedPosition = -1;
                this.watermarkContentAdapter.notifyDataSetChanged();
                this.watermarkContentRecycler.smoothScrollToPosition(0);
            }
        }
        WatermarkLoadTask watermarkLoadTask = new WatermarkLoadTask(getContext());
        watermarkLoadTask.callback = new WatermarkLoadTask.WatermarkLoadListener() {
            @Override
            public void onDataPreparing() {
            }

            @Override
            public void notifyDataUpdated(Map<WatermarkType, List<TextWatermarkData>> dataMap) {
                // The loaded lists replace the cache, and the requested type is shown from them.
                EditTextToolBar.this.watermarkMap = dataMap;
                // Each task's callback uses the type it was started with.
                EditTextToolBar.this.watermarkContentAdapter.watermarks = dataMap.get(type);
                EditTextToolBar.this.watermarkContentAdapter.notifyDataSetChanged();
                WatermarkSelection watermarkSelection = EditTextToolBar.this.watermarkSelection;
                // Unlike the cached path, a result whose type does not match leaves the current
                // highlight as it is.
                if (watermarkSelection != null && watermarkSelection.watermarkType == type) {
                    refreshWatermark();
                }
            }
        };
        AsyncTaskExecutors.execute(watermarkLoadTask, new Void[0]);
    }

    public String getCurrentTextContent() {
        return this.currentTextContent;
    }

    public int getSelectedWatermarkContentIndex() {
        return this.selectedWatermarkContentIndex;
    }

    public int getSelectedWatermarkTitleIndex() {
        return this.selectedWatermarkTitleIndex;
    }

    public void setOnTextItemListener(OnTextItemListener listener) {
        this.textItemListener = listener;
    }

    /**
     * Fills the tab grid with every TextType value in declaration order. onClick relies on this
     * order when it maps selectedIndex back to a TextType.
     */
    public final void initTextTypes() {
        this.textTypeAdapter = new TextTypeAdapter();
        this.textTypeAdapter.setHasStableIds(true);
        this.textTypeAdapter.listener = new TextPanelCallbacks(this);
        this.textTypeRecycler.setAdapter(this.textTypeAdapter);
        Context context = getContext();
        List list = Arrays.asList(TextType.values());
        this.textTypeAdapter.context = context.getApplicationContext();
        this.textTypeAdapter.textTypes = list;
    }

    /**
     * Callbacks from the text tool bar to its host.
     */
    public interface OnTextItemListener {
        /**
         * Receives the watermark title and content indices together with the chosen data.
         */
        void applyWatermark(int titleIndex, int contentIndex, TextWatermarkData watermarkData);

        /**
         * Receives the colour and its palette index; setTextColor may call it twice for one
         * choice.
         */
        void applyTextColor(int color, int colorIndex);

        void applyTextFont(FontDataItem fontDataItem);

        /**
         * Called with true by showInput and with false by hideInput.
         */
        void setTextStickerEditing(boolean editing);

        /**
         * Called by the finish button when the input is hidden or empty.
         */
        void onTextItemFinish();
    }

    /**
     * Holds the watermark type whose highlight loadWatermarks restores when that type is loaded.
     */
    public static final class WatermarkSelection {
        public final WatermarkType watermarkType;

        public WatermarkSelection(WatermarkType watermarkType) {
            this.watermarkType = watermarkType;
        }
    }
}

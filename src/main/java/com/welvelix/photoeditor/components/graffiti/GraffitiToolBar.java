/*
 * Builds the graffiti editing toolbar: a brush and eraser size slider, a type selector, a pager of
 * line styles and pattern sections with a tab strip, undo and redo buttons, and close and confirm
 * buttons. The constructor reads the graffiti category from a downloaded JSON file or a raw
 * resource, builds four fixed line styles and hands both to the pager adapter. Size and type
 * changes go out through graffitiClickListener, cast to GraffitiUndoListener, and reach the
 * activity's GraffitiView. Undo and redo state comes back either as EventBus FlagPair events or by
 * reading the view's canUndo and canRedo flags after a click. brushSize, eraserSize and
 * graffitiType are shared by the slider listener and switchToBrush.
 */
package com.welvelix.photoeditor.components.graffiti;

import com.welvelix.photoeditor.main.ui.activity.GraffitiUndoListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.blankj.utilcode.util.StringUtils;
import com.welvelix.photoeditor.components.frame.FrameInfoManager;
import com.welvelix.photoeditor.components.graffiti.data.GraffitiPatternModel;
import com.welvelix.photoeditor.components.graffiti.data.GraffitiType;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.rootview.EditRootView;
import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;
import com.welvelix.photoeditor.main.ui.view.colorpicker.ColorPickerView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.warkiz.tickseekbar.TickSeekBar;

import app.ads.CallbackAdapter;
import app.ads.MultiCallback;
import analytics.Analytics;
import app.core.Logger2;
import app.flag.FlagHolder;
import app.flag.FlagPair;
import app.graffiti.ContentPagerAdapter;
import app.graffiti.GraffitiTypeAdapter;
import app.graffiti.TagTabAdapter;
import app.providers.MultiClickListener;
import app.purchase.SpaceItemDecoration;
import app.resource.GraffitiInfoManager;
import app.resource.model.LineStyleOptions;
import app.resource.model.ResourceCategory;
import app.resource.model.ResourceSection;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import app.util.MediaUtils;
import app.util.PathHelper;
import app.utils.RawResourceIo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class GraffitiToolBar extends EditToolBarItem.ToolBarItemView implements View.OnClickListener {
    static {
        Logger2.forClass(GraffitiToolBar.class);
    }

    /**
     * Slider progress for brush mode, on the 10 to 110 scale set in the constructor. It is kept
     * apart from eraserSize so each mode keeps its own value.
     */
    public int brushSize = 30;
    public int eraserSize = 30;
    /**
     * Chooses which size field onSeeking updates and which edit type it reports.
     */
    public GraffitiType graffitiType = GraffitiType.BRUSH;
    public TextView brushSizeText;
    public ImageView undoButton, redoButton;
    /**
     * Holds the four fixed line styles built in the constructor. The pager adapter is given this
     * same list.
     */
    public List downloader;
    public TickSeekBar seekBar;
    public RelativeLayout seekBarContainer;
    public LinearLayout backgroundPalette;
    public View extraLayoutView;
    public OnGraffitiClickListener graffitiClickListener;
    public GraffitiTypeAdapter brushTypeAdapter;
    public ContentPagerAdapter pagerAdapter;
    public String title;
    /**
     * Null when the config could not be read or parsed. In that case patternModels keeps its empty
     * list.
     */
    public ResourceCategory graffitiInfo;
    public List<ResourceSection> patternModels = new ArrayList<>();
    /**
     * Set by updateSizeAdjustIsEnable. It is true while the size controls are visible.
     */
    public boolean sizeAdjustEnabled = true;
    /**
     * Lets switchToBrush skip the analytics event on its first call, which the constructor makes
     * through setBrushAndEraserAdapterIndex(0).
     */
    public boolean firstBrushSwitch = true;

    /**
     * Forwards slider drags to the active edit mode and toggles the view's size circle around each
     * drag. Each method reaches the GraffitiView through the activity's interaction callback and
     * does nothing when the callback or view is null.
     */
    public final OnSeekChangeListener seekListener = new OnSeekChangeListener() {
        @Override
        public final void onStopTrackingTouch(TickSeekBar seekBar) {
            // Each listener method casts graffitiClickListener to
            // GraffitiUndoListener, so any other listener type fails the cast.
            BaseEditActivity.EditInteractionListener cb = ((GraffitiUndoListener) graffitiClickListener).editActivity.interactionCallback;
            if (cb != null) {
                GraffitiView view = ((BaseEditActivity.GraffitiHostImpl) cb).baseActivity.graffitiView;
                if (view != null) {
                    // The size circle is shown when the thumb is released, and hidden when a new
                    // drag starts. Each change is posted to the view's handler.
                    view.hideCircle = false;
                    view.handler.sendEmptyMessage(16);
                }
            }
        }

        @Override
        public final void onStartTrackingTouch() {
            BaseEditActivity.EditInteractionListener cb = ((GraffitiUndoListener) graffitiClickListener).editActivity.interactionCallback;
            if (cb != null) {
                GraffitiView view = ((BaseEditActivity.GraffitiHostImpl) cb).baseActivity.graffitiView;
                if (view != null) {
                    view.hideCircle = true;
                    view.handler.sendEmptyMessage(16);
                }
            }
        }

        @Override
        public final void onSeeking(SeekParams seekBarEvent) {
            switch (graffitiType) {
                case BRUSH:
                    brushSize = seekBarEvent.progress;
                    // The label shows progress minus 10, so the 10 to 110 range reads as 0 to 100.
                    // For example, a progress of 30 shows 20.
                    brushSizeText.setText(String.format(StringUtils.getString(R.string.graffiti_brush_size), brushSize - 10));
                    // A null listener, as before setOnGraffitiClickListener is called, throws
                    // NullPointerException here. It is caught and printed, and brushSize and the
                    // label are still updated.
                    try {
                        ((GraffitiUndoListener) graffitiClickListener).onGraffitiEdit(GraffitiView.EditType.BRUSH, brushSize);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                // Any GraffitiType other than BRUSH and ERASER falls through the switch and
                // changes nothing.
                case ERASER:
                    eraserSize = seekBarEvent.progress;
                    brushSizeText.setText(String.format(StringUtils.getString(R.string.graffiti_brush_size), eraserSize - 10));
                    try {
                        ((GraffitiUndoListener) graffitiClickListener).onGraffitiEdit(GraffitiView.EditType.ERASER, eraserSize);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    /**
     * Only a Context is taken, and null attributes are passed to the superclass. The layout is
     * inflated with this view as its attached root.
     */
    public GraffitiToolBar(@NonNull Context context) {
        super(context, null, 0);
        // 初始化控件
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View toolbarView = inflater.inflate(R.layout.view_tool_bar_graffiti, this, true);
        extraLayoutView = toolbarView.findViewById(R.id.view_extra);
        seekBarContainer = toolbarView.findViewById(R.id.fl_operate_area);
        // From here the view receives FlagHolder and FlagPair events until onDetachedFromWindow
        // unregisters it.
        EventBus.getDefault().register(this);
        // Creates the shared GraffitiInfoManager once, with double-checked locking, before its
        // logger and parser are used below.
        if (GraffitiInfoManager.instance == null) {
            synchronized (FrameInfoManager.class) {
                if (GraffitiInfoManager.instance == null) {
                    GraffitiInfoManager.instance = new GraffitiInfoManager();
                }
            }
        }
        // 读取涂鸦配置：优先使用已下载的文件，否则使用 raw 资源
        Context infoContext = getContext();
        ResourceCategory info;
        // Prefers the downloaded graffiti_info.json in the graffiti source directory. Only when
        // that file is absent is the bundled raw resource parsed directly.
        if (new File(PathHelper.getSourceDir(AssetsDirDataType.GRAFFITI), "graffiti_info.json").exists()) {
            File file = new File(PathHelper.getSourceDir(AssetsDirDataType.GRAFFITI), "graffiti_info.json");
            boolean exists = file.exists();
            Logger2 infoLogger = GraffitiInfoManager.logger;
            // Copies the raw resource into place if the file has vanished since the check above. A
            // failed copy leaves info null.
            if (!exists && !RawResourceIo.copyRawToFile(infoContext, R.raw.graffiti_info, file)) {
                infoLogger.error("transformRawToFile error", null);
                info = null;
            } else if (file.exists()) {
                String json;
                // Reading stops at end of file. Lines are joined with no separator, so line breaks
                // in the JSON are dropped.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
                    StringBuilder builder = new StringBuilder();
                    String text;
                    while ((text = reader.readLine()) != null) {
                        builder.append(text);
                    }
                    json = builder.toString();
                } catch (IOException e) {
                    infoLogger.error("getJsonStringFromFile: " + e.getMessage(), null);
                    // On a read error the null json is still passed on to parseGraffitiInfo.
                    json = null;
                }
                info = GraffitiInfoManager.parseGraffitiInfo(json);
            } else {
                infoLogger.debug("targetFile is not exist");
                info = null;
            }
        } else {
            info = GraffitiInfoManager.parseGraffitiInfo(RawResourceIo.readRawString(R.raw.graffiti_info, infoContext));
        }
        graffitiInfo = info;
        if (graffitiInfo != null) {
            patternModels = graffitiInfo.sections;
        }
        //初始化列表
        List<LineStyleOptions> lineStyleOptionsEntities = new ArrayList<>();
        // The four styles are added in a fixed order, straight, dotted, stroke and neon, and that
        // order is their position in the list. Each lineWidth field is given a drawable resource
        // id.
        LineStyleOptions line = new LineStyleOptions(null, false, false, false);
        line.lineWidth = R.drawable.ic_graffiti_local_nomal;
        line.enabled = false;
        line.pathEffect = null;
        line.label = "straightLine";
        lineStyleOptionsEntities.add(line);
        LineStyleOptions doteLine = new LineStyleOptions(null, true, false, false);
        doteLine.lineWidth = R.drawable.ic_graffiti_local_dotted_line;
        doteLine.enabled = false;
        doteLine.pathEffect = null;
        doteLine.label = "dottedLine";
        lineStyleOptionsEntities.add(doteLine);
        // The stroke and neon styles carry a colour string as their first argument, while the
        // straight and dotted styles pass null.
        LineStyleOptions line2 = new LineStyleOptions("#FF9596", false, true, false);
        line2.enabled = false;
        line2.lineWidth = R.drawable.ic_graffiti_stroke_brush;
        line2.pathEffect = null;
        line2.label = "strokeLine";
        lineStyleOptionsEntities.add(line2);
        LineStyleOptions line3 = new LineStyleOptions("#FFBCBD", false, false, true);
        line3.enabled = false;
        line3.lineWidth = R.drawable.ic_graffiti_local_stroke;
        line3.pathEffect = null;
        line3.label = "neonLine";
        lineStyleOptionsEntities.add(line3);
        // This same list reaches the pager through pagerAdapter.assetPackManager.
        downloader = lineStyleOptionsEntities;
        // 初始化控件
        brushSizeText = toolbarView.findViewById(R.id.tv_brush_size);
        undoButton = toolbarView.findViewById(R.id.iv_undo);
        redoButton = toolbarView.findViewById(R.id.iv_redo);
        // Both buttons start disabled. They change only through a FlagPair event or the state read
        // after an undo or redo click.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        extraLayoutView = toolbarView.findViewById(R.id.view_extra);
        List<GraffitiType> brushTabList = Arrays.asList(GraffitiType.values());
        // 初始化背景颜色选择器
        backgroundPalette = toolbarView.findViewById(R.id.view_background_palette);
        ColorPickerView colorPickerView = toolbarView.findViewById(R.id.color_picker_view);
        // Colour changes and the palette close button are routed to callback objects that hold
        // this toolbar.
        colorPickerView.setOnColorChangeListener(new CallbackAdapter(this, 11));
        toolbarView.findViewById(R.id.iv_palette_close).setOnClickListener(new MultiClickListener(this, 8));
        // 控制笔刷/橡皮擦大小的 seekBar
        seekBar = toolbarView.findViewById(R.id.seek_graffiti_progress);
        // Min and max set the slider range to 10 to 110. This matches the minus 10 offset in the
        // size label.
        seekBar.setMin(10.0F);
        seekBar.setMax(110.0F);
        seekBar.setOnSeekChangeListener(seekListener);
        // 笔刷橡皮擦类别选择列表
        RecyclerView typeRecyclerView = toolbarView.findViewById(R.id.rv_branch_rubber);
        // The grid has one column per GraffitiType value, so every type fits on a single row.
        typeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), brushTabList.size()));
        brushTypeAdapter = new GraffitiTypeAdapter(brushTabList, getContext());
        toolbarView.findViewById(R.id.iv_shut_mean).setOnClickListener(this);
        toolbarView.findViewById(R.id.iv_next_mean).setOnClickListener(this);
        pagerAdapter = new ContentPagerAdapter();
        RecyclerTabLayout bottomPatternRecyclerView = toolbarView.findViewById(R.id.recycler_view_bottom);
        ViewPager patternViewPager = toolbarView.findViewById(R.id.vp_graffiti);
        // The style list, the category and the sections are set on the adapter before it is
        // attached. The pager's first layout therefore already has its pages.
        pagerAdapter.assetPackManager = downloader;
        pagerAdapter.category = graffitiInfo;
        pagerAdapter.pages = patternModels;
        pagerAdapter.notifyDataSetChanged();
        patternViewPager.setAdapter(pagerAdapter);
        patternViewPager.setEnabled(true);
        pagerAdapter.listener = new GraffitiItemListener(this);
        bottomPatternRecyclerView.addItemDecoration(new SpaceItemDecoration(MediaUtils.dpToPx(12.f)));
        // The tab adapter drives patternViewPager. Its tags are the same patternModels list as the
        // pager's pages, so tab i matches page i.
        TagTabAdapter bottomTabAdapter = new TagTabAdapter(patternViewPager);
        bottomPatternRecyclerView.setUpWithAdapter(bottomTabAdapter);
        bottomTabAdapter.tags = patternModels;
        bottomTabAdapter.notifyDataSetChanged();
        // A zero height hides the tab strip's indicator.
        bottomPatternRecyclerView.setIndicatorHeight(0);
        brushTypeAdapter.listener = new MultiCallback(this, 13);
        // Page changes are passed to a listener that holds the tab adapter, keeping the tab
        // selection in step with the pager.
        patternViewPager.addOnPageChangeListener(new GraffitiPageChangeListener(this, bottomTabAdapter));
        typeRecyclerView.setAdapter(brushTypeAdapter);
        // Selects the first type and enters brush mode. graffitiClickListener is still unset at
        // this point, so the forwarded edit call throws NullPointerException, which switchToBrush
        // catches.
        setBrushAndEraserAdapterIndex(0);
    }

    /**
     * Reports brush mode and the saved brushSize to the listener, then switches graffitiType and
     * moves the slider to brushSize. A missing listener is caught like in onSeeking, and the mode
     * change still happens.
     */
    public final void switchToBrush() {
        if (firstBrushSwitch) {
            firstBrushSwitch = false;
        } else {
            Analytics.getInstance().sendEvent("CLK_SwitchPaintBrush", null);
        }
        try {
            ((GraffitiUndoListener) graffitiClickListener).onGraffitiEdit(GraffitiView.EditType.BRUSH, brushSize);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        graffitiType = GraffitiType.BRUSH;
        seekBar.setProgress(brushSize);
    }

    @Override
    public EditToolBarType getToolBarType() {
        return EditToolBarType.GRAFFITI;
    }

    @Override
    public View getExtraLayoutView() {
        return extraLayoutView;
    }

    @Override
    public boolean getIfCanEnterEdit() {
        // Always false for this toolbar.
        return false;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public final void onClick(View dstView) {
        BaseEditActivity.EditInteractionListener editInteractionListener;
        int id = dstView.getId();
        switch (id) {
            // Undo runs in the listener. Afterwards each button is enabled from the view's canUndo
            // and canRedo, defaulting to false when the callback or view is null.
            case R.id.iv_undo: {
                ((GraffitiUndoListener) graffitiClickListener).undoGraffiti();
                boolean canUndo = false;
                editInteractionListener = ((GraffitiUndoListener) graffitiClickListener).editActivity.interactionCallback;
                if (editInteractionListener != null) {
                    GraffitiView undoView = ((BaseEditActivity.GraffitiHostImpl) editInteractionListener).baseActivity.graffitiView;
                    if (undoView != null) {
                        canUndo = undoView.canUndo;
                    }
                }
                undoButton.setEnabled(canUndo);
                boolean canRedo = false;
                editInteractionListener = ((GraffitiUndoListener) graffitiClickListener).editActivity.interactionCallback;
                if (editInteractionListener != null) {
                    GraffitiView redoView = ((BaseEditActivity.GraffitiHostImpl) editInteractionListener).baseActivity.graffitiView;
                    if (redoView != null) {
                        canRedo = redoView.canRedo;
                    }
                }
                redoButton.setEnabled(canRedo);
                return;
            }
            // Redo moves the top step of the redo stack onto the undo stack and redraws. After
            // that the buttons are refreshed from the view's flags, just as for undo.
            case R.id.iv_redo: {
                editInteractionListener = ((GraffitiUndoListener) graffitiClickListener).editActivity.interactionCallback;
                if (editInteractionListener != null) {
                    GraffitiView graffitiView = ((BaseEditActivity.GraffitiHostImpl) editInteractionListener).baseActivity.graffitiView;
                    if (graffitiView != null) {
                        // Both stacks and currentBitmap change under the view's own lock. Any other
                        // code that touches them should take the same lock.
                        synchronized (graffitiView) {
                            redo:
                            {
                                // An empty redo stack skips straight to updateUndoRedoState.
                                if (graffitiView.redoStack.size() > 0) {
                                    Pair top = graffitiView.redoStack.peek();
                                    Pair topStep = (Pair) top.first;
                                    // 栈顶是操作标记时不再重做
                                    if (((Pair) topStep.first).first == graffitiView.markerPath
                                            && ((Pair) topStep.second).first == graffitiView.markerPaint
                                            && top.second == graffitiView.markerBitmap) {
                                        GraffitiView.logger.debug("An operation marker on the stack-undo");
                                        graffitiView.notifyUndoRedoState(!graffitiView.undoStack.isEmpty(), false);
                                        // Leaving the labelled block here skips
                                        // updateUndoRedoState. The notifyUndoRedoState call above
                                        // sets the state instead, with redo off and undo on if the
                                        // undo stack has entries.
                                        break redo;
                                    }
                                    Analytics.getInstance().sendEvent("CLK_RestoreNextStep", null);
                                    Pair step = graffitiView.redoStack.pop();
                                    // A step that carries a bitmap is a whole-canvas swap. The
                                    // current bitmap goes onto the undo stack with a null path
                                    // part and the step's bitmap replaces it. A later undo can
                                    // then swap back.
                                    if (step.second != null) {
                                        // For example, if the popped step holds bitmap B, the undo
                                        // stack gets (null, old current bitmap) and currentBitmap
                                        // becomes B. If the step holds no bitmap, it is pushed as
                                        // is.
                                        graffitiView.undoStack.push(new Pair<>(null, graffitiView.currentBitmap));
                                        graffitiView.currentBitmap = (Bitmap) step.second;
                                    } else {
                                        graffitiView.undoStack.push(step);
                                    }
                                    graffitiView.invalidate();
                                    graffitiView.redraw();
                                }
                                graffitiView.updateUndoRedoState();
                            }
                        }
                    }
                }
                boolean canUndo = false;
                editInteractionListener = ((GraffitiUndoListener) graffitiClickListener).editActivity.interactionCallback;
                if (editInteractionListener != null) {
                    GraffitiView undoView = ((BaseEditActivity.GraffitiHostImpl) editInteractionListener).baseActivity.graffitiView;
                    if (undoView != null) {
                        canUndo = undoView.canUndo;
                    }
                }
                undoButton.setEnabled(canUndo);
                boolean canRedo = false;
                editInteractionListener = ((GraffitiUndoListener) graffitiClickListener).editActivity.interactionCallback;
                if (editInteractionListener != null) {
                    GraffitiView redoView = ((BaseEditActivity.GraffitiHostImpl) editInteractionListener).baseActivity.graffitiView;
                    if (redoView != null) {
                        canRedo = redoView.canRedo;
                    }
                }
                redoButton.setEnabled(canRedo);
                return;
            }
            // Close drops the pending graffiti steps and leaves the toolbar. If the activity has
            // no root view, the method returns before any step is dropped or the toolbar is
            // exited.
            case R.id.iv_shut_mean:
                BaseEditActivity editActivity = ((GraffitiUndoListener) graffitiClickListener).editActivity;
                EditRootView editRootView = editActivity.rootView;
                if (editRootView == null) {
                    return;
                }
                // Stickers are re-enabled and the activity's graffiti-editing flag is cleared
                // before the stacks are trimmed.
                editRootView.setStickerEnable(true);
                editInteractionListener = editActivity.interactionCallback;
                if (editInteractionListener != null) {
                    BaseEditActivity baseActivity = ((BaseEditActivity.GraffitiHostImpl) editInteractionListener).baseActivity;
                    GraffitiView graffitiView = baseActivity.graffitiView;
                    if (graffitiView != null) {
                        baseActivity.isGraffitiEditing = false;
                        Logger2 graffitiLogger = GraffitiView.logger;
                        graffitiLogger.debug("Clear this graffiti content");
                        Analytics.getInstance().sendEvent("ACT_CloseGraffiti", null);
                        // 丢弃操作标记之后的重做步骤
                        while (true) {
                            Stack<Pair<Pair<Pair<Path, Pair<Pair<Pair<Boolean, Float>, List<Bitmap>>, List<GraffitiPatternModel>>>, Pair<Paint, Paint>>, Bitmap>> redoStack = graffitiView.redoStack;
                            if (redoStack.size() <= 0) {
                                break;
                            }
                            Pair top = redoStack.peek();
                            Pair topStep = (Pair) top.first;
                            if (((Pair) topStep.first).first == graffitiView.markerPath
                                    && ((Pair) topStep.second).first == graffitiView.markerPaint
                                    && top.second == graffitiView.markerBitmap) {
                                graffitiLogger.debug("An operation marker on the stack-undo");
                                graffitiView.notifyUndoRedoState(false, false);
                                break;
                            }
                            redoStack.pop();
                            graffitiView.invalidate();
                            graffitiView.redraw();
                        }
                        // 丢弃操作标记之后的撤销步骤
                        while (true) {
                            Stack<Pair<Pair<Pair<Path, Pair<Pair<Pair<Boolean, Float>, List<Bitmap>>, List<GraffitiPatternModel>>>, Pair<Paint, Paint>>, Bitmap>> undoStack = graffitiView.undoStack;
                            if (undoStack.size() <= 0) {
                                break;
                            }
                            Pair top = undoStack.peek();
                            Pair topStep = (Pair) top.first;
                            if (((Pair) topStep.first).first == graffitiView.markerPath
                                    && ((Pair) topStep.second).first == graffitiView.markerPaint
                                    && top.second == graffitiView.markerBitmap) {
                                graffitiLogger.debug("An operation marker on the stack-undo");
                                graffitiView.notifyUndoRedoState(false, false);
                                break;
                            }
                            undoStack.pop();
                            graffitiView.invalidate();
                            graffitiView.redraw();
                        }
                    }
                    // The callback is cast again here without a null check. Touch input on the
                    // view is then turned off so no drawing happens after the toolbar closes.
                    GraffitiView touchView = ((BaseEditActivity.GraffitiHostImpl) editActivity.interactionCallback).baseActivity.graffitiView;
                    if (touchView != null) {
                        touchView.setTouchEnable(false);
                    }
                }
                // Reached whenever the root view exists, whether or not a callback or view was
                // found.
                editActivity.exitEditToolBar();
                return;
            // Confirm keeps the drawn steps. It turns off touch and the editing flag, asks the
            // view to mark its drawing stack, and then leaves the toolbar.
            case R.id.iv_next_mean:
                editActivity = ((GraffitiUndoListener) graffitiClickListener).editActivity;
                EditRootView editRootView2 = editActivity.rootView;
                if (editRootView2 == null) {
                    return;
                }
                editRootView2.setStickerEnable(true);
                editInteractionListener = editActivity.interactionCallback;
                if (editInteractionListener != null) {
                    GraffitiView graffitiView = ((BaseEditActivity.GraffitiHostImpl) editInteractionListener).baseActivity.graffitiView;
                    if (graffitiView != null) {
                        graffitiView.setTouchEnable(false);
                    }
                    // The callback is cast again here without a null check, and the same
                    // GraffitiView is read a second time to clear the editing flag and set the
                    // mark.
                    BaseEditActivity baseEditActivity = ((BaseEditActivity.GraffitiHostImpl) editActivity.interactionCallback).baseActivity;
                    GraffitiView graffitiView2 = baseEditActivity.graffitiView;
                    if (graffitiView2 != null) {
                        baseEditActivity.isGraffitiEditing = false;
                        graffitiView2.setMarkInDrawGraffitiStack(true);
                    }
                }
                editActivity.exitEditToolBar();
                return;
            default:
                
        }
    }

    /**
     * Must be called with a GraffitiUndoListener before any slider or button use. Every shown call
     * site casts this field to that type, so any other implementation fails with
     * ClassCastException.
     */
    public void setOnGraffitiClickListener(OnGraffitiClickListener graffitiClickListener) {
        this.graffitiClickListener = graffitiClickListener;
    }

    /**
     * Updates the type adapter's highlighted position. Whatever the index, it then calls
     * switchToBrush.
     */
    public void setBrushAndEraserAdapterIndex(int i) {
        this.brushTypeAdapter.selectedPosition = i;
        this.brushTypeAdapter.notifyDataSetChanged();
        switchToBrush();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSizeAdjustIsEnable(@NonNull FlagHolder holder) {
        if (holder.enabled) {
            seekBarContainer.setVisibility(View.INVISIBLE);
            seekBar.setVisibility(View.INVISIBLE);
            brushSizeText.setVisibility(View.INVISIBLE);
            sizeAdjustEnabled = false;
        } else {
            seekBarContainer.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
            brushSizeText.setVisibility(View.VISIBLE);
            sizeAdjustEnabled = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUndoAndRedoEnable(@NonNull FlagPair pair) {
        undoButton.setEnabled(pair.first);
        redoButton.setEnabled(pair.second);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Unregisters before the superclass detaches, which ends event delivery from the
        // registration made in the constructor.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public int getSeekBarContainerHeight() {
        // Returns 0 when the container is missing. getHeight also gives 0 before the first layout
        // pass.
        return this.seekBarContainer == null ? 0 : this.seekBarContainer.getHeight();
    }

    /**
     * The int passed to onGraffitiEdit carries the brush or eraser slider value in every call
     * shown. undoGraffiti is called from the undo button.
     */
    public interface OnGraffitiClickListener {
        void onGraffitiEdit(GraffitiView.EditType type, int position);

        void undoGraffiti();
    }
}

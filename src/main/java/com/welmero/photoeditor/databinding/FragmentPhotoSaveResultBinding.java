/*
 * Binds the fragment_photo_save_result layout, rooted in a RelativeLayout, to twenty-three typed
 * child view references so callers can set up its images, lists, text and containers directly.
 * inflate builds the view tree from a LayoutInflater and passes the new root to bind, and code
 * that already has an inflated tree calls bind itself. bind resolves the ids one after another and
 * creates the binding only after all twenty-three are found. Otherwise it throws a
 * NullPointerException naming the first id that was absent. The object cannot change: every
 * reference is final and set once in the private constructor.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentPhotoSaveResultBinding implements ViewBinding {
    /**
     * Private and returned by getRoot typed as RelativeLayout, the class bind casts the passed
     * root to.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field below is assigned once by the private constructor from a lookup bind has
     * already checked for null, so none is ever null on a live binding.
     */
    @NonNull
    public final FrameLayout adsBottomCardContainer;

    @NonNull
    public final ConstraintLayout clPhotoSaveResultVideoContainer;

    @NonNull
    public final CardView cvImage;

    /**
     * Declared as AppCompatImageView, so the view under this id must be that class or a subclass;
     * a view of another class makes bind fail with ClassCastException at the assignment, not with
     * the NullPointerException used for absent views.
     */
    @NonNull
    public final AppCompatImageView ivAdsIcon;

    @NonNull
    public final AppCompatImageView ivPhotoSaveResultHome;

    @NonNull
    public final AppCompatImageView ivPhotoSaveResultTitle;

    @NonNull
    public final AppCompatImageView ivPhotoSaveResultVideoIcon;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final ImageView ivSavePicBack;

    @NonNull
    public final LinearLayout llBottomBar;

    @NonNull
    public final LinearLayout llMoreActions;

    @NonNull
    public final LinearLayout llPhotoSaveResultButtonContainer;

    @NonNull
    public final LinearLayout llRemoveWatermark;

    @NonNull
    public final LottieAnimationView lottieResultSaveFeedback;

    @NonNull
    public final TextView msgSaveNote;

    /**
     * recyclerViewShareType and rvMoreTemplate share a type and are told apart only by id, so
     * swapping the two ids in the layout would swap them here without any error.
     */
    @NonNull
    public final RecyclerView recyclerViewShareType;

    @NonNull
    public final RecyclerView rvMoreTemplate;

    /**
     * A RelativeLayout distinct from the root: findChildViewById never matches the root itself, so
     * top_container has to be a descendant.
     */
    @NonNull
    public final RelativeLayout topContainer;

    @NonNull
    public final TextView tvCommentTitle;

    @NonNull
    public final TextView tvDividingLine;

    @NonNull
    public final AppCompatTextView tvPhotoSaveResultNew;

    @NonNull
    public final AppCompatTextView tvPhotoSaveResultVideoName;

    @NonNull
    public final ConstraintLayout viewProContainer;

    /**
     * Private, so bind is the only way to create an instance, and it does so only after all
     * twenty-three lookups succeed.
     */
    private FragmentPhotoSaveResultBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout adsBottomCardContainer,
            @NonNull ConstraintLayout clPhotoSaveResultVideoContainer, @NonNull CardView cvImage,
            @NonNull AppCompatImageView ivAdsIcon, @NonNull AppCompatImageView ivPhotoSaveResultHome,
            @NonNull AppCompatImageView ivPhotoSaveResultTitle,
            @NonNull AppCompatImageView ivPhotoSaveResultVideoIcon, @NonNull ImageView ivPreview,
            @NonNull ImageView ivSavePicBack, @NonNull LinearLayout llBottomBar,
            @NonNull LinearLayout llMoreActions, @NonNull LinearLayout llPhotoSaveResultButtonContainer,
            @NonNull LinearLayout llRemoveWatermark, @NonNull LottieAnimationView lottieResultSaveFeedback,
            @NonNull TextView msgSaveNote, @NonNull RecyclerView recyclerViewShareType,
            @NonNull RecyclerView rvMoreTemplate, @NonNull RelativeLayout topContainer,
            @NonNull TextView tvCommentTitle, @NonNull TextView tvDividingLine,
            @NonNull AppCompatTextView tvPhotoSaveResultNew,
            @NonNull AppCompatTextView tvPhotoSaveResultVideoName,
            @NonNull ConstraintLayout viewProContainer) {
        this.rootView = rootView;
        this.adsBottomCardContainer = adsBottomCardContainer;
        this.clPhotoSaveResultVideoContainer = clPhotoSaveResultVideoContainer;
        this.cvImage = cvImage;
        this.ivAdsIcon = ivAdsIcon;
        this.ivPhotoSaveResultHome = ivPhotoSaveResultHome;
        this.ivPhotoSaveResultTitle = ivPhotoSaveResultTitle;
        this.ivPhotoSaveResultVideoIcon = ivPhotoSaveResultVideoIcon;
        this.ivPreview = ivPreview;
        this.ivSavePicBack = ivSavePicBack;
        this.llBottomBar = llBottomBar;
        this.llMoreActions = llMoreActions;
        this.llPhotoSaveResultButtonContainer = llPhotoSaveResultButtonContainer;
        this.llRemoveWatermark = llRemoveWatermark;
        this.lottieResultSaveFeedback = lottieResultSaveFeedback;
        this.msgSaveNote = msgSaveNote;
        this.recyclerViewShareType = recyclerViewShareType;
        this.rvMoreTemplate = rvMoreTemplate;
        this.topContainer = topContainer;
        this.tvCommentTitle = tvCommentTitle;
        this.tvDividingLine = tvDividingLine;
        this.tvPhotoSaveResultNew = tvPhotoSaveResultNew;
        this.tvPhotoSaveResultVideoName = tvPhotoSaveResultVideoName;
        this.viewProContainer = viewProContainer;
    }

    /**
     * Returns the same view bind received, typed as RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attachment, so the root's own layout_ attributes get no parent to
     * resolve against and the caller adds the view where needed.
     */
    @NonNull
    public static FragmentPhotoSaveResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotoSaveResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the inflated root rather than the parent,
        // while a non-null parent still supplies matching layout params.
        View root = inflater.inflate(R.layout.fragment_photo_save_result, parent, false);
        // Attaching calls addView on parent, so attachToParent true needs a non-null parent or
        // this line throws before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree holding these ids, whether built by inflate or inflated elsewhere, as
     * long as its root is a RelativeLayout.
     */
    @NonNull
    public static FragmentPhotoSaveResultBinding bind(@NonNull View rootView) {
        int id;
        // Worked case: if iv_preview is absent, the first seven lookups succeed, id is set to
        // R.id.iv_preview, that lookup returns null, and the break skips the remaining fifteen
        // lookups and the constructor, so the error reports iv_preview. If several ids are
        // missing, only the earliest in this order is named.
        missingId: {
            id = R.id.ads_bottom_card_container;
            FrameLayout adsBottomCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (adsBottomCardContainer == null) {
                break missingId;
            }

            id = R.id.cl_photo_save_result_video_container;
            ConstraintLayout clPhotoSaveResultVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (clPhotoSaveResultVideoContainer == null) {
                break missingId;
            }

            id = R.id.cv_image;
            CardView cvImage = ViewBindings.findChildViewById(rootView, id);
            if (cvImage == null) {
                break missingId;
            }

            id = R.id.iv_ads_icon;
            AppCompatImageView ivAdsIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAdsIcon == null) {
                break missingId;
            }

            id = R.id.iv_photo_save_result_home;
            AppCompatImageView ivPhotoSaveResultHome = ViewBindings.findChildViewById(rootView, id);
            if (ivPhotoSaveResultHome == null) {
                break missingId;
            }

            id = R.id.iv_photo_save_result_title;
            AppCompatImageView ivPhotoSaveResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivPhotoSaveResultTitle == null) {
                break missingId;
            }

            id = R.id.iv_photo_save_result_video_icon;
            AppCompatImageView ivPhotoSaveResultVideoIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPhotoSaveResultVideoIcon == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.iv_save_pic_back;
            ImageView ivSavePicBack = ViewBindings.findChildViewById(rootView, id);
            if (ivSavePicBack == null) {
                break missingId;
            }

            id = R.id.ll_bottom_bar;
            LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (llBottomBar == null) {
                break missingId;
            }

            id = R.id.ll_more_actions;
            LinearLayout llMoreActions = ViewBindings.findChildViewById(rootView, id);
            if (llMoreActions == null) {
                break missingId;
            }

            id = R.id.ll_photo_save_result_button_container;
            LinearLayout llPhotoSaveResultButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPhotoSaveResultButtonContainer == null) {
                break missingId;
            }

            id = R.id.ll_remove_watermark;
            LinearLayout llRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
            if (llRemoveWatermark == null) {
                break missingId;
            }

            id = R.id.lottie_result_save_feedback;
            LottieAnimationView lottieResultSaveFeedback = ViewBindings.findChildViewById(rootView, id);
            if (lottieResultSaveFeedback == null) {
                break missingId;
            }

            id = R.id.msg_save_note;
            TextView msgSaveNote = ViewBindings.findChildViewById(rootView, id);
            if (msgSaveNote == null) {
                break missingId;
            }

            id = R.id.recycler_view_share_type;
            RecyclerView recyclerViewShareType = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewShareType == null) {
                break missingId;
            }

            id = R.id.rv_more_template;
            RecyclerView rvMoreTemplate = ViewBindings.findChildViewById(rootView, id);
            if (rvMoreTemplate == null) {
                break missingId;
            }

            id = R.id.top_container;
            RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.tv_comment_title;
            TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentTitle == null) {
                break missingId;
            }

            id = R.id.tv_dividing_line;
            TextView tvDividingLine = ViewBindings.findChildViewById(rootView, id);
            if (tvDividingLine == null) {
                break missingId;
            }

            // Same type rule as the AppCompatImageView fields: a plain TextView under this id
            // fails with ClassCastException, because the local variable's type forces the cast.
            id = R.id.tv_photo_save_result_new;
            AppCompatTextView tvPhotoSaveResultNew = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoSaveResultNew == null) {
                break missingId;
            }

            id = R.id.tv_photo_save_result_video_name;
            AppCompatTextView tvPhotoSaveResultVideoName = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoSaveResultVideoName == null) {
                break missingId;
            }

            id = R.id.view_pro_container;
            ConstraintLayout viewProContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewProContainer == null) {
                break missingId;
            }

            // Runs only when every lookup above returned non-null; a root that is not a
            // RelativeLayout throws ClassCastException here.
            return new FragmentPhotoSaveResultBinding((RelativeLayout) rootView,
                    adsBottomCardContainer, clPhotoSaveResultVideoContainer, cvImage, ivAdsIcon,
                    ivPhotoSaveResultHome, ivPhotoSaveResultTitle, ivPhotoSaveResultVideoIcon,
                    ivPreview, ivSavePicBack, llBottomBar, llMoreActions,
                    llPhotoSaveResultButtonContainer, llRemoveWatermark, lottieResultSaveFeedback,
                    msgSaveNote, recyclerViewShareType, rvMoreTemplate, topContainer,
                    tvCommentTitle, tvDividingLine, tvPhotoSaveResultNew, tvPhotoSaveResultVideoName,
                    viewProContainer);
        }
        // id still holds the value set just before the failing lookup, and getResourceName expands
        // it into the package, type and entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers guarding against a malformed layout should expect NullPointerException here,
        // while a wrong view class surfaces as ClassCastException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

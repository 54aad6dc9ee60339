package app.compat;

import android.content.ClipData;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.e0;
import androidx.core.view.g_2;
import androidx.core.view.h_2;

import com.applovin.impl.y4;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;

import actions.PerformCallback;
import actions.ViewTouchListener;
import transform.ResultMapper;

/**
 * One adapter serving several callback interfaces. Each method casts target to the type it needs,
 * so a mismatched target throws ClassCastException. Only run(Canvas) reads kind.
 */
public final class TaskAdapter implements Interpolator, ResultMapper, com.applovin.impl.sdk.c.b_2, PerformCallback, CanvasCompat.CanvasOperation {
    public final int kind;
    public final Object target;

    public TaskAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(com.applovin.impl.sdk.c.a_2 sdkEvent) {
        com.applovin.impl.sdk.d_2.b((com.applovin.impl.sdk.d_2) this.target, sdkEvent);
    }

    @Override
    public Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b_2.a((com.applovin.impl.sdk.ad.e_2) this.target, (y4) obj);
    }

    /**
     * Commits IME-supplied content into the target edit text. Returns false if the permission
     * request fails, and true only when the final call returns null.
     */
    public boolean commitContent(AdListener adListener, int i, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Flag bit 1 asks for a read URI grant, requested only on API 25 and up. Any failure
        // returns before anything is committed.
        if (sdkInt >= 25 && (i & 1) != 0) {
            try {
                ((InputContentHandle) adListener.handle).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable info = (Parcelable) ((InputContentHandle) adListener.handle).getInfo();
            // A null bundle gets a fresh one; otherwise the caller's bundle is copied so adding
            // the content info extra never changes it.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        InputContentHandle handle = (InputContentHandle) adListener.handle;
        ClipData clipData2 = new ClipData(handle.getDescription(), new ClipData.Item(handle.getContentUri()));
        g_2 contentBuilderVar;
        // API 31 and up build through AdListener, older levels through h_2. Both receive the same
        // clip and the value 2.
        if (sdkInt >= 31) {
            contentBuilderVar = new AdListener(clipData2, 2);
        } else {
            h_2 builderImpl = new h_2();
            contentBuilderVar = builderImpl;
            builderImpl.b = clipData2;
            builderImpl.c = 2;
        }
        contentBuilderVar.g(handle.getLinkUri());
        contentBuilderVar.c(bundle);
        if (e0.n((AppCompatEditText) this.target, contentBuilderVar.build()) == null) {
            return true;
        }
        return false;
    }

    @Override
    public float getInterpolation(float f) {
        return Transition.d((String) this.target, f);
    }

    @Override
    public boolean perform(View view, ViewTouchListener viewTouchListener) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, view);
    }

    @Override
    public void run(Canvas canvas) {
        // Kind 5 draws through MaskableFrameLayout; every other kind is treated as a
        // NavigationView target.
        int i = this.kind;
        if (i == 5) {
            MaskableFrameLayout.b((MaskableFrameLayout) this.target, canvas);
        } else {
            NavigationView.a((NavigationView) this.target, canvas);
        }
    }
}

package app.ads;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import kotlin.LazyKt;
import com.google.android.material.shape.CornerTreatment;

public final class ViewModelHolder implements androidx.viewbinding.ViewBinding {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
    public Object k;
    public Object l;

    public ViewModelHolder() {}

    /**
     * Index 1 fills all twelve fields with new objects, the layout buildSnapshot casts
     * against.
     */
    public ViewModelHolder(int index) {
        switch (index) {
            case 1: {
                this.a = new RoundedCornerTreatment();
                this.b = new RoundedCornerTreatment();
                this.c = new RoundedCornerTreatment();
                this.d = new RoundedCornerTreatment();
                this.e = new AbsoluteCornerSize(0.0f);
                this.f = new AbsoluteCornerSize(0.0f);
                this.g = new AbsoluteCornerSize(0.0f);
                this.h = new AbsoluteCornerSize(0.0f);
                this.i = new EdgeTreatment();
                this.j = new EdgeTreatment();
                this.k = new EdgeTreatment();
                this.l = new EdgeTreatment();
                return;
            }
            // Any other index leaves a, b and c null and wraps d through l with LazyKt.lazy; the state
            // getters read these.
            default: {
                this.d = LazyKt.lazy(new HolderInitializer(this, 0));
                this.e = LazyKt.lazy(new HolderInitializer(this, 1));
                this.f = LazyKt.lazy(new HolderInitializer(this, 3));
                this.g = LazyKt.lazy(ServiceFactory2.Tracker);
                this.h = LazyKt.lazy(new HolderInitializer(this, 2));
                this.i = LazyKt.lazy(ServiceFactory2.Session);
                this.j = LazyKt.lazy(new HolderInitializer(this, 9));
                this.k = LazyKt.lazy(new HolderInitializer(this, 5));
                this.l = LazyKt.lazy(new HolderInitializer(this, 4));
                return;
            }
        }
    }

    /**
     * Needs the default-index layout, where d holds a kotlin.Lazy; otherwise this cast throws.
     */
    public final ViewState getViewState() {
        return (ViewState) ((kotlin.Lazy) this.d).getValue();
    }

    /**
     * Copies all twelve fields into a new snapshot; every cast assumes the types set by index 1.
     */
    public final ShapeAppearanceModel buildSnapshot() {
        // The model's fields and constructor are not public, so its builder takes the twelve values.
        ShapeAppearanceModel.Builder snapshot = ShapeAppearanceModel.builder();
        snapshot.setTopLeftCorner((CornerTreatment) this.a);
        snapshot.setTopRightCorner((CornerTreatment) this.b);
        snapshot.setBottomRightCorner((CornerTreatment) this.c);
        snapshot.setBottomLeftCorner((CornerTreatment) this.d);
        snapshot.setTopLeftCornerSize((CornerSize) this.e);
        snapshot.setTopRightCornerSize((CornerSize) this.f);
        snapshot.setBottomRightCornerSize((CornerSize) this.g);
        snapshot.setBottomLeftCornerSize((CornerSize) this.h);
        snapshot.setTopEdge((EdgeTreatment) this.i);
        snapshot.setRightEdge((EdgeTreatment) this.j);
        snapshot.setBottomEdge((EdgeTreatment) this.k);
        snapshot.setLeftEdge((EdgeTreatment) this.l);
        return snapshot.build();
    }

    public final DialogState getDialogState() {
        return (DialogState) ((kotlin.Lazy) this.e).getValue();
    }

    public final MainState getMainState() {
        return (MainState) ((kotlin.Lazy) this.j).getValue();
    }

    public static void checkType(CornerTreatment value) {
        if (value instanceof RoundedCornerTreatment) {
            ((RoundedCornerTreatment) value).getClass();
            return;
        }
        if (value instanceof CutCornerTreatment) {
            ((CutCornerTreatment) value).getClass();
        }
    }

    /**
     * Null unless a holds a layout; it is never set with the no-argument constructor or a non-1
     * index, and holds a corner treatment with index 1.
     */
    @Override
    public final View getRoot() {
        return this.a instanceof ConstraintLayout ? (ConstraintLayout) this.a : null;
    }
}

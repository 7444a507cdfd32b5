package app.ads;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.LazyKt;
import com.google.android.material.shape.CornerTreatment;

public final class ViewModelHolder implements d2.a_2 {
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
     * Index 1 fills all twelve fields with new objects, the layout buildSnapshot and getRoot cast
     * against.
     */
    public ViewModelHolder(int index) {
        switch (index) {
            case 1: {
                this.a = new T7.i_2();
                this.b = new T7.i_2();
                this.c = new T7.i_2();
                this.d = new T7.i_2();
                this.e = new T7.a_2(0.0f);
                this.f = new T7.a_2(0.0f);
                this.g = new T7.a_2(0.0f);
                this.h = new T7.a_2(0.0f);
                this.i = new T7.e_2(0);
                this.j = new T7.e_2(0);
                this.k = new T7.e_2(0);
                this.l = new T7.e_2(0);
                return;
            }
            // Any other index leaves a, b and c null and wraps d through l with LazyKt.lazy; the state
            // getters read these.
            default: {
                this.d = LazyKt.lazy(new HolderInitializer(this, 0));
                this.e = LazyKt.lazy(new HolderInitializer(this, 1));
                this.f = LazyKt.lazy(new HolderInitializer(this, 3));
                this.g = LazyKt.lazy(ServiceFactory2.TRACKER);
                this.h = LazyKt.lazy(new HolderInitializer(this, 2));
                this.i = LazyKt.lazy(ServiceFactory2.SESSION);
                this.j = LazyKt.lazy(new HolderInitializer(this, 9));
                this.k = LazyKt.lazy(new HolderInitializer(this, 5));
                this.l = LazyKt.lazy(new HolderInitializer(this, 4));
                return;
            }
        }
    }

    /**
     * Needs the default-index layout, where d holds an xb.m; otherwise this cast throws.
     */
    public final ViewState getViewState() {
        return (ViewState) ((xb.m) this.d).getValue();
    }

    /**
     * Copies all twelve fields into a new snapshot; every cast assumes the types set by index 1.
     */
    public final T7.j_2 buildSnapshot() {
        T7.j_2 snapshot = new T7.j_2(0);
        snapshot.a = (CornerTreatment) this.a;
        snapshot.b = (CornerTreatment) this.b;
        snapshot.c = (CornerTreatment) this.c;
        snapshot.d = (CornerTreatment) this.d;
        snapshot.e = (T7.c_2) this.e;
        snapshot.f = (T7.c_2) this.f;
        snapshot.g = (T7.c_2) this.g;
        snapshot.h = (T7.c_2) this.h;
        snapshot.i = (T7.e_2) this.i;
        snapshot.j = (T7.e_2) this.j;
        snapshot.k = (T7.e_2) this.k;
        snapshot.l = (T7.e_2) this.l;
        return snapshot;
    }

    public final DialogState getDialogState() {
        return (DialogState) ((xb.m) this.e).getValue();
    }

    public final MainState getMainState() {
        return (MainState) ((xb.m) this.j).getValue();
    }

    public static void checkType(CornerTreatment value) {
        if (value instanceof T7.i_2) {
            ((T7.i_2) value).getClass();
            return;
        }
        if (value instanceof T7.d_2) {
            ((T7.d_2) value).getClass();
        }
    }

    /**
     * Null when built with the no-argument constructor or a non-1 index, since a is never set
     * there.
     */
    @Override
    public final View getRoot() {
        return (ConstraintLayout) this.a;
    }
}

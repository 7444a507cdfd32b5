package app.outfit2;

import android.view.View;

public final class OwnerClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final OutfitView outfitView;

    public OwnerClickListener(OutfitView outfitView, int type) {
        this.type = type;
        this.outfitView = outfitView;
    }

    @Override
    public void onClick(View view) {
        // Type 0 (the dress layout's toggle) and every other type (the shirt layout's) flip the jacket.
        switch (type) {
            case 0: {
                outfitView.onJacketToggleTapped(outfitView);
                return;
            }
            default: {
                outfitView.onJacketToggleTapped(outfitView);
                return;
            }
        }
    }
}

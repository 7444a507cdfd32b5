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
        // Type 0 routes to onJacketToggleClicked; every other type routes to onJacketToggleTapped.
        switch (type) {
            case 0: {
                OutfitView.onJacketToggleClicked(outfitView);
                return;
            }
            default: {
                OutfitView.onJacketToggleTapped(outfitView);
                return;
            }
        }
    }
}

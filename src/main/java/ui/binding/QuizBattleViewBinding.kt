package ui.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * Binding of quiz_battle_view (QuizBattleView): the two answer cards, the result card, the
 * question, and the bracket of both sides ([battleLists]).
 */
class QuizBattleViewBinding(
    val battleView: ConstraintLayout,
    val battleLists: BattleLists,
    val cvLeft: MaterialCardView,
    val cvRight: MaterialCardView,
    val cvResult: MaterialCardView,
    val ivLeft: ImageView,
    val ivRight: ImageView,
    val ivResult: ImageView,
    val tvQuestion: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): View = battleView

    /** The bracket: a tree list on each side and the winner's image between them. */
    class BattleLists(
        val root: ConstraintLayout,
        val container1: FrameLayout,
        val container2: FrameLayout,
        val ivResult: ImageView,
        val recyclerLeft: RecyclerView,
        val recyclerRight: RecyclerView,
    ) : ViewBinding {
        override fun getRoot(): View = root
    }
}

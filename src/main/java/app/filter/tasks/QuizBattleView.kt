/*
 * Runs an image-pair knockout quiz driven by head tilt. Camera frames, while running, are turned
 * into a face roll angle and posted to the UI thread, and updateCardRotation uses that angle to
 * tilt the left or right card. Tilting past scoreThreshold records that side as the current
 * battle's winner. Returning upright writes the winner into one of two seven-node bracket graphs
 * and calls advanceQuiz. advanceQuiz walks the battles of a round, pairs the winners into a new
 * round, and calls stop to show the final result once one battle is left. applyDataConfig must run
 * before start2 so that the battles, images and both brackets exist.
 */
package app.filter.tasks

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.media.Image
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.otaliastudios.cameraview.frame.Frame
import app.dispatch3.GraphLayoutParams
import app.filter.FilterView
import app.filter.adapter.BattleAdapter
import app.graph.GraphNode
import app.graph.PathDecoration
import app.graph.TreeGraph
import app.util.ImageLoader
import app.util.ResourceColors
import app.util.makeGone
import app.util.makeVisible
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig
import com.veltelix.pirates.team.dress.filter.data.model.filter.AnswerState
import com.veltelix.pirates.team.dress.filter.data.model.filter.NodePosition
import com.veltelix.pirates.team.dress.filter.data.model.filter.NodeRound
import com.veltelix.pirates.team.dress.filter.data.model.filter.QuestionState
import com.veltelix.pirates.team.dress.filter.data.model.filter.QuizBattle
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import dev.bandb.graphview.layouts.tree.BuchheimWalkerLayoutManager
import java.util.UUID
import kotlin.math.abs
import ui.binding.QuizBattleViewBinding

class QuizBattleView(
    context: Context
) : FilterView(context, null, 0) {

    /**
     * Built by hand in init from views found in the inflated layout, so a missing ID fails at
     * construction rather than on first use.
     */
    val binding: QuizBattleViewBinding

    /**
     * Battle currently shown on the cards; updateCardRotation reads its id and answers and
     * advanceQuiz locates it in battles.
     */
    private var currentQuiz: QuizBattle? = null
    /**
     * Latches a pick: the state is set to SELECT on the first tilt past the threshold, so holding
     * the tilt records nothing more, and it returns to UNSELECT only when the pick is confirmed.
     */
    private var questionState: QuestionState = QuestionState.UNSELECT
    /**
     * Counter behind the placeholder labels; it is never reset, so the left bracket gets Default_1
     * to Default_7 and the right one Default_8 to Default_14.
     */
    private var defaultIndex = 1
    /**
     * Starts at -1 and is incremented before use, so the first confirmed pick reads
     * NODE_ROUND_DEFAULT[0]; past the end of that list getOrNull yields null and no bracket node
     * changes.
     */
    private var roundIndex = -1
    private val adapterLeftLazy = lazy { BattleAdapter() }
    private val adapterRightLazy = lazy { BattleAdapter() }
    private val adapterLeft: BattleAdapter get() = adapterLeftLazy.value
    private val adapterRight: BattleAdapter get() = adapterRightLazy.value
    /**
     * Battles of the current round; it is replaced by copies after every pick and cleared and
     * refilled when a round ends.
     */
    private var battles = arrayListOf<QuizBattle>()
    /**
     * Roll value a tilt must exceed, in either direction, to count as a pick.
     */
    private val scoreThreshold = 20

    init {
        // Inflated without attaching and then added explicitly, so battleView is the inflated root
        // and not this view.
        val battleView = layoutInflater.inflate(R.layout.quiz_battle_view, this, false)
        addView(battleView)

        // Each required view is looked up in turn; the first missing one is reported by its resource name
        val battleListsView = ViewBindings.findChildViewById<android.view.View>(battleView, R.id.battleLists)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(battleView.resources.getResourceName(R.id.battleLists))
            )
        val container1 = ViewBindings.findChildViewById(battleListsView, R.id.container1) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(battleListsView.resources.getResourceName(R.id.container1))
            )
        val container2 = ViewBindings.findChildViewById(battleListsView, R.id.container2) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(battleListsView.resources.getResourceName(R.id.container2))
            )
        val ivBattleResult = ViewBindings.findChildViewById(battleListsView, R.id.ivResult) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(battleListsView.resources.getResourceName(R.id.ivResult))
            )
        val recyclerLeft = ViewBindings.findChildViewById(battleListsView, R.id.recyclerLeft) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(battleListsView.resources.getResourceName(R.id.recyclerLeft))
            )
        val recyclerRight = ViewBindings.findChildViewById(battleListsView, R.id.recyclerRight) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(battleListsView.resources.getResourceName(R.id.recyclerRight))
            )
        val cvLeft = ViewBindings.findChildViewById(battleView, R.id.cvLeft) as MaterialCardView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(battleView.resources.getResourceName(R.id.cvLeft))
            )
        val cvResult = ViewBindings.findChildViewById(battleView, R.id.cvResult) as MaterialCardView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(battleView.resources.getResourceName(R.id.cvResult))
            )
        val cvRight = ViewBindings.findChildViewById(battleView, R.id.cvRight) as MaterialCardView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(battleView.resources.getResourceName(R.id.cvRight))
            )
        val ivLeft = ViewBindings.findChildViewById(battleView, R.id.ivLeft) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(battleView.resources.getResourceName(R.id.ivLeft))
            )
        val ivResult = ViewBindings.findChildViewById(battleView, R.id.ivResult) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(battleView.resources.getResourceName(R.id.ivResult))
            )
        val ivRight = ViewBindings.findChildViewById(battleView, R.id.ivRight) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(battleView.resources.getResourceName(R.id.ivRight))
            )
        val tvQuestion = ViewBindings.findChildViewById(battleView, R.id.tvQuestion) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(battleView.resources.getResourceName(R.id.tvQuestion))
            )

        binding = QuizBattleViewBinding(
            battleView = battleView as ConstraintLayout,
            battleLists = QuizBattleViewBinding.BattleLists(
                root = battleListsView as ConstraintLayout,
                container1 = container1,
                container2 = container2,
                ivResult = ivBattleResult,
                recyclerLeft = recyclerLeft,
                recyclerRight = recyclerRight,
            ),
            cvLeft = cvLeft,
            cvRight = cvRight,
            cvResult = cvResult,
            ivLeft = ivLeft,
            ivRight = ivRight,
            ivResult = ivResult,
            tvQuestion = tvQuestion,
        )
        // Lets child content draw past this view's bounds.
        clipChildren = false
    }

    // Bracket of seven nodes: a root, two semi-finals and four first-round slots
    private fun getDefaultGraph(): TreeGraph {
        val graph = TreeGraph()
        // Ids are hash codes of random UUIDs, so every call builds fresh nodes; updateCardRotation
        // later rebuilds the graph assuming this node order, with the root first, the two
        // semi-finals next and the four leaves last.
        val root = GraphNode(UUID.randomUUID().hashCode(), getIndex())
        val child1 = GraphNode(UUID.randomUUID().hashCode(), getIndex())
        val child2 = GraphNode(UUID.randomUUID().hashCode(), getIndex())
        val child1Child1 = GraphNode(UUID.randomUUID().hashCode(), getIndex())
        val child1Child2 = GraphNode(UUID.randomUUID().hashCode(), getIndex())
        val child2Child1 = GraphNode(UUID.randomUUID().hashCode(), getIndex())
        val child2Child2 = GraphNode(UUID.randomUUID().hashCode(), getIndex())

        graph.addEdge(root, child1)
        graph.addEdge(root, child2)
        graph.addEdge(child1, child1Child1)
        graph.addEdge(child1, child1Child2)
        graph.addEdge(child2, child2Child1)
        graph.addEdge(child2, child2Child2)

        return graph
    }

    /**
     * Returns the label and then bumps the counter, so the first call gives Default_1.
     */
    private fun getIndex(): String {
        var newIndex = "Default_"
        newIndex += defaultIndex++
        return newIndex
    }

    /**
     * A null battle is ignored and the previous battle stays current; otherwise both answer images
     * are loaded into the cards.
     */
    private fun setBattleData(battle: QuizBattle?) {
        if (battle == null) return
        currentQuiz = battle
        ImageLoader.load(binding.ivLeft, battle.answerLeft)
        ImageLoader.load(binding.ivRight, battle.answerRight)
    }

    /**
     * Switches to the result layout: the result card is shown and both answer cards and the
     * question are hidden.
     */
    override fun stop() {
        super.stop()
        binding.cvResult.makeVisible()
        binding.cvLeft.makeGone()
        binding.cvRight.makeGone()
        binding.tvQuestion.makeGone()
    }

    /**
     * Frames are handled only while running; the roll angle is passed on via post so the card
     * views are changed on the UI thread, and any exception just drops the frame after printing
     * it.
     */
    override fun onCameraEvent(frame: Frame) {
        try {
            if (running) {
                val image = frame.getData<Image>()
                val detector = faceDetector
                val rollAngle = detector.detectRollAngle(image, frame.rotationToUser)
                post(EventDispatchTask(0, rollAngle, this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only a BattleRound config sets up the quiz; other config types go through the base class
     * alone.
     */
    override suspend fun applyDataConfig(config: FilterConfig) {
        super.applyDataConfig(config)

        (config as? FilterConfig.BattleRound)?.let { dataConfig ->
            val data = dataConfig.quizzesBattle
            // Preloads every image that can appear on the cards: all left answers, then all right
            // answers.
            val paths = mutableListOf<String>()
            paths.addAll(data.map { it.answerLeft })
            paths.addAll(data.map { it.answerRight })
            loadImages(paths)
            // Copied into a new list, so the clear and replace calls in advanceQuiz and
            // updateCardRotation never touch the config's own list.
            battles = ArrayList(data)
            currentQuiz = data.firstOrNull()
            setBattleData(currentQuiz)
            // Each side gets its own adapter and a fresh placeholder bracket; the orientation
            // values are passed straight to the layout parameters.
            setupRecycler(binding.battleLists.recyclerLeft, adapterLeft, 4)
            setupRecycler(binding.battleLists.recyclerRight, adapterRight, 3)
        }
    }

    /**
     * Reverse of stop: it enables frame handling and shows both answer cards and the question in
     * place of the result card.
     */
    override fun start2() {
        running = true
        binding.cvResult.makeGone()
        binding.cvLeft.makeVisible()
        binding.cvRight.makeVisible()
        binding.tvQuestion.makeVisible()
    }

    // Moves to the next battle; when a round is over, the winners are paired up into the next round
    private fun advanceQuiz() {
        // Uses equals on the battle, so a currentQuiz taken from an earlier list gives -1 and the
        // first battle of the list is shown.
        val index = battles.indexOf(currentQuiz)
        if (index < battles.lastIndex) {
            currentQuiz = battles[index + 1]
            setBattleData(currentQuiz)
        } else if (battles.size == 1) {
            stop()
            val battle = battles.firstOrNull() ?: return
            ImageLoader.load(binding.battleLists.ivResult, battle.correctAnswer)
            ImageLoader.load(binding.ivResult, battle.correctAnswer)
        } else {
            // Pairs neighbours: with four battles, the winners of 0 and 1 form one new battle and
            // those of 2 and 3 form another; with an odd count the last battle has no partner and
            // is not carried forward.
            val battlesNext = arrayListOf<QuizBattle>()
            var index = 0
            while (index < battles.size) {
                val battle1 = battles[index]
                val next = index + 1
                if (next < battles.size) {
                    val battle2 = battles[next]
                    battlesNext.add(
                        QuizBattle(
                            id = UUID.randomUUID().toString(),
                            answerLeft = battle1.correctAnswer,
                            answerRight = battle2.correctAnswer
                        )
                    )
                }
                index += 2
            }
            battles.clear()
            battles.addAll(battlesNext)
            // Recurses into the new round: currentQuiz is not in the new list, so index is -1 and
            // battle 0 of the new round is shown. For example, 4 battles lead to 2, then to 1, and
            // after that last pick the size == 1 branch ends the quiz.
            advanceQuiz()
        }
    }

    /**
     * Sets up one side's bracket: a tree layout with 50-unit separations, edges drawn as 5 px
     * white strokes with rounded corners, and a new placeholder graph that uses up seven labels.
     */
    private fun setupRecycler(recycler: RecyclerView, adapter: BattleAdapter, orientation: Int) {
        val configuration = GraphLayoutParams()
        configuration.siblingSeparation = 50
        configuration.subtreeSeparation = 50
        configuration.levelSeparation = 50
        configuration.orientation = orientation

        val layoutParams = GraphLayoutParams()
        layoutParams.siblingSeparation = configuration.siblingSeparation
        layoutParams.subtreeSeparation = configuration.subtreeSeparation
        layoutParams.levelSeparation = configuration.levelSeparation
        layoutParams.orientation = configuration.orientation

        recycler.layoutManager =
            BuchheimWalkerLayoutManager(context, layoutParams)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = 5f
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.pathEffect = CornerPathEffect(10f)
        recycler.addItemDecoration(PathDecoration(paint))
        adapter.graph = getDefaultGraph()
        recycler.adapter = adapter
    }

    /**
     * CORRECT highlights the stroke and NONE resets it to white; any other state leaves the card
     * as it is.
     */
    private fun setCardState(card: MaterialCardView, stateSelected: AnswerState) {
        when (stateSelected) {
            AnswerState.CORRECT ->
                card.setStrokeColor(ResourceColors.getColor(context, R.color.point_select))

            AnswerState.NONE ->
                card.setStrokeColor(Color.WHITE)

            else -> {}
        }
    }

    companion object {
        // Tilts the cards with the head roll; tilting past the threshold picks a side,
        // returning to upright confirms the pick and advances the bracket
        @JvmStatic
        fun updateCardRotation(rotateZ: Float?, quizView: QuizBattleView) {
            quizView.binding.apply {
                when {
                    // With no roll value both cards are reset and the method returns before the
                    // pick logic, so the absence of a value neither picks nor confirms.
                    rotateZ == null -> {
                        cvLeft.rotation = 0f
                        cvLeft.translationX = 0f
                        cvRight.rotation = 0f
                        cvRight.translationX = 0f
                        return
                    }

                    rotateZ > 0 -> {
                        // A positive roll tilts only the left card. For roll 24 at density 2.0,
                        // the rotation is -24 / 1.2 = -20 and translationX is -48 / 1.2 = -40 px,
                        // after truncating the dp-to-px value to a whole number.
                        cvLeft.rotation = -rotateZ / 1.2f
                        cvLeft.translationX =
                            -TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                rotateZ,
                                Resources.getSystem().displayMetrics
                            )
                                .toInt()
                                .toFloat() / 1.2f
                        cvRight.rotation = 0f
                        cvRight.translationX = 0f
                    }

                    else -> {
                        // Zero or negative rolls move the right card instead. For roll -24 the
                        // rotation becomes 20, and the translation turns positive because the
                        // negative dp value gives negative pixels.
                        cvRight.rotation = -rotateZ / 1.2f
                        cvRight.translationX =
                            -TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                rotateZ,
                                Resources.getSystem().displayMetrics
                            )
                                .toInt()
                                .toFloat() / 1.2f
                        cvLeft.rotation = 0f
                        cvLeft.translationX = 0f
                    }
                }
                // Pick handling happens only while running and while a battle is current; the card
                // motion above happens even when it does not.
                if (quizView.running) {
                    quizView.currentQuiz?.run {
                        // Strictly greater, so a roll of exactly 20 neither picks nor falls into
                        // the confirm branch's threshold test as a pick.
                        if (abs(rotateZ) > quizView.scoreThreshold) {
                            if (quizView.questionState == QuestionState.UNSELECT) {
                                quizView.questionState = QuestionState.SELECT
                                // A positive roll chooses the left answer and a negative one the
                                // right; the chosen card is highlighted and the other reset.
                                val result = if (rotateZ > quizView.scoreThreshold) {
                                    quizView.setCardState(cvLeft, AnswerState.CORRECT)
                                    quizView.setCardState(cvRight, AnswerState.NONE)
                                    answerLeft
                                } else {
                                    quizView.setCardState(cvRight, AnswerState.CORRECT)
                                    quizView.setCardState(cvLeft, AnswerState.NONE)
                                    answerRight
                                }
                                // The winner is stored by copying every battle and setting
                                // correctAnswer on the one whose id matches. currentQuiz still
                                // refers to the old instance, which is why it is looked up again
                                // by id on confirmation.
                                val newBattles = quizView.battles.map {
                                    it.copy(correctAnswer = if (it.id == id) result else it.correctAnswer)
                                }

                                quizView.battles = ArrayList(newBattles)
                            }
                        } else {
                            // Coming back within the threshold after a pick confirms it:
                            // highlights are cleared, the decided copy becomes current, and its
                            // winner is written into the bracket.
                            if (quizView.questionState == QuestionState.SELECT) {
                                quizView.questionState = QuestionState.UNSELECT
                                quizView.setCardState(cvRight, AnswerState.NONE)
                                quizView.setCardState(cvLeft, AnswerState.NONE)
                                quizView.currentQuiz =
                                    quizView.battles.firstOrNull { it.id == id }
                                val correctAnswer = quizView.currentQuiz?.correctAnswer.orEmpty()
                                // Each confirmation moves one step along NODE_ROUND_DEFAULT, whose
                                // entries give the side and the node index to fill.
                                quizView.roundIndex++
                                NodeRound.NODE_ROUND_DEFAULT.getOrNull(quizView.roundIndex)
                                    ?.let { round ->
                                        val adapter = if (round.position == NodePosition.LEFT) {
                                            quizView.adapterLeft
                                        } else {
                                            quizView.adapterRight
                                        }

                                        adapter.graph?.also { graph ->
                                            val node = graph.nodeAt(round.index)
                                            // Nodes keep their ids and labels, except the node at
                                            // round.index, which takes the winner's image as its
                                            // data.
                                            val nodes = graph.nodes.map {
                                                GraphNode(
                                                    it.id,
                                                    if (it == node) correctAnswer else it.data
                                                )
                                            }
                                            // Rebuilds the same seven-node shape from the copied
                                            // list. It relies on nodes holding at least seven
                                            // entries in the order getDefaultGraph created them.
                                            val newGraph = TreeGraph()
                                            newGraph.addEdge(nodes[0], nodes[1])
                                            newGraph.addEdge(nodes[0], nodes[2])
                                            newGraph.addEdge(nodes[1], nodes[3])
                                            newGraph.addEdge(nodes[1], nodes[4])
                                            newGraph.addEdge(nodes[2], nodes[5])
                                            newGraph.addEdge(nodes[2], nodes[6])


                                            adapter.graph = newGraph
                                            // Redraws the whole bracket, since the graph object
                                            // was replaced rather than edited.
                                            adapter.notifyDataSetChanged()
                                        }
                                    }

                                // The next pair appears only after the head returns upright, so
                                // one long tilt cannot decide two battles.
                                quizView.advanceQuiz()

                            }
                        }
                    }
                }
            }
        }
    }
}

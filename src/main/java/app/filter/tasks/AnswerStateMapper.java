/*
 * Builds a lookup table from AnswerState ordinals to case numbers: CORRECT maps to 1 and NONE to
 * 2. Code can then switch on an AnswerState through this table.
 */
package app.filter.tasks;

import com.veltelix.pirates.team.dress.filter.data.model.filter.AnswerState;

public abstract class AnswerStateMapper {
    // Maps AnswerState ordinals to switch case indexes.
    public static final int[] $SwitchMap$com$veltelix$pirates$team$dress$filter$data$model$filter$AnswerState;

    static {
        // Sized to the number of constants; every ordinal not set below keeps 0, which matches no
        // case.
        int[] ordinals = new int[AnswerState.values().length];
        // Each constant is set in its own try, so one missing at run time leaves its slot at 0
        // without stopping the others.
        try {
            ordinals[AnswerState.CORRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AnswerState.NONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$veltelix$pirates$team$dress$filter$data$model$filter$AnswerState = ordinals;
    }
}

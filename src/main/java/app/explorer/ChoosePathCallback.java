package app.explorer;

import com.artifex.sonui.ChoosePathActivity;

/**
 * Implements ChoosePathActivity.a_2 and declares no members of its own.
 */
public final class ChoosePathCallback implements ChoosePathActivity.a_2 {
}

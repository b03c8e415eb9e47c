// Stand-in for the angads25 toggle library's OnToggledListener: told when a LabeledSwitch is tapped.
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.LabeledSwitch;

/**
 * Receives the new state of a LabeledSwitch after a tap.
 */
public interface OnToggledListener {
    void onSwitched(LabeledSwitch labeledSwitch, boolean isOn);
}

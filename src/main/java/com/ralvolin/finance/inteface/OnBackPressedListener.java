package com.ralvolin.finance.inteface;

/**
 * A doBack result of false means the press was consumed inside the view.
 */
public interface OnBackPressedListener
{
    /**
     * @return return true if need to return to parent/default fragment, return false if just back in view level
     */
    public boolean doBack();
}

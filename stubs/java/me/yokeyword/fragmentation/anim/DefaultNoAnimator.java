// Stand-in for Fragmentation's DefaultNoAnimator: no transition animation.
package me.yokeyword.fragmentation.anim;

public class DefaultNoAnimator extends FragmentAnimator {
}

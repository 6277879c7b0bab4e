/*
 * Wraps a FragmentManager, supplied through setFragmentManager, and runs fragment transactions
 * against R.id.content_frame or a container passed in by the caller. Most methods first check that
 * the manager is set and do nothing otherwise, but findFragmentByTag and clearBackStack use it
 * directly. The add, replace, remove and show methods try commit() first. When that throws
 * IllegalStateException, as it does once the host has saved its state, the same transaction is
 * rebuilt and committed with commitAllowingStateLoss(), which can be lost if that state is later
 * restored. Back-stack entries are named by the fragment's toString().
 */
package app.barcode;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vellarix.crfmobile.R;

public class FragmentNavigator {

    /**
     * Null until setFragmentManager is called; until then, the methods that check for null do
     * nothing.
     */
    private FragmentManager fragmentManager;


    /**
     * Adds over whatever is in content_frame without a back-stack entry, so back does not remove
     * it.
     */
    public void addFragment(Fragment fragment) {
        if (fragmentManager != null) {
            try {
                fragmentManager.beginTransaction()
                        .add(R.id.content_frame, fragment).commit();
            } catch (IllegalStateException ex) {
                fragmentManager.beginTransaction()
                        .add(R.id.content_frame, fragment).commitAllowingStateLoss();
            }
        }

    }

    /** Shows {@code fragment} over the content frame; back returns to the screen under it. */
    public void navigate(Fragment fragment) {
        addFragmentToBackStack(fragment);
    }

    /**
     * Adds on top and keeps the fragments below; because the step is recorded, back removes the
     * added fragment.
     */
    public void addFragmentToBackStack(Fragment fragment) {
        if (fragmentManager != null) {
            try {
                fragmentManager.beginTransaction()
                        .add(R.id.content_frame, fragment).addToBackStack(fragment.toString()).commit();
            } catch (IllegalStateException ex) {
                fragmentManager.beginTransaction()
                        .add(R.id.content_frame, fragment).addToBackStack(fragment.toString()).commitAllowingStateLoss();
            }
        }

    }

    /**
     * Hides the fragment instead of removing it, so its view and state survive, and popping the
     * entry reverses both the hide and the add. If the retry that allows state loss also fails,
     * the exception does not reach the caller.
     */
    public void hideAndAddFragment(Fragment fragmentHidden, Fragment fragment) {
        if (fragmentManager != null) {
            try {
                fragmentManager.beginTransaction()
                        .hide(fragmentHidden)
                        .add(R.id.content_frame, fragment)
                        .addToBackStack(fragment.toString())
                        .commit();
            } catch (IllegalStateException ex) {
                try {
                    fragmentManager.beginTransaction()
                            .hide(fragmentHidden)
                            .add(R.id.content_frame, fragment)
                            .addToBackStack(fragment.toString())
                            .commitAllowingStateLoss();
                } catch (Exception e) {
                    //Fail to add Fragment
                }


            }
        }

    }

    public void addFragmentWithAnimation(Fragment fragmentHidden, Fragment fragment) {
        if (fragmentManager != null) {
            try {
                // The first two animations play on add and the last two when back reverses it; the
                // same exit animation serves both directions.
                fragmentManager.beginTransaction()
                        .setCustomAnimations(
                                R.anim.slide_in_right_fragment, R.anim.slide_out_right_fragment,  // enter, exit
                                R.anim.slide_in_left_fragment, R.anim.slide_out_right_fragment  // popEnter, popExit
                        )
                        .add(R.id.content_frame, fragment)
                        .addToBackStack(fragment.toString())
                        .commit();
            } catch (IllegalStateException ex) {
                try {
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(
                                    R.anim.slide_in_right_fragment, R.anim.slide_out_right_fragment,  // enter, exit
                                    R.anim.slide_in_left_fragment, R.anim.slide_out_right_fragment  // popEnter, popExit
                            )
                            .add(R.id.content_frame, fragment)
                            .addToBackStack(fragment.toString())
                            .commitAllowingStateLoss();
                } catch (Exception e) {
                    //Fail to add Fragment

                }
            }
        }

    }

    /**
     * Works like hideAndAddFragment but also tags the added fragment, so findFragmentByTag can
     * locate it; the back-stack name is still toString().
     */
    public void hideAndAddFragmentWithTag(Fragment fragmentHidden, Fragment fragment, String tag) {
        if (fragmentManager != null) {
            try {
                fragmentManager.beginTransaction()
                        .hide(fragmentHidden)
                        .add(R.id.content_frame, fragment, tag)
                        .addToBackStack(fragment.toString())
                        .commit();
            } catch (IllegalStateException ex) {
                try {
                    fragmentManager.beginTransaction()
                            .hide(fragmentHidden)
                            .add(R.id.content_frame, fragment, tag)
                            .addToBackStack(fragment.toString())
                            .commitAllowingStateLoss();
                } catch (Exception e) {
                    //Fail to add Fragment

                }


            }
        }
    }

    /**
     * Records no back-stack entry. An IllegalArgumentException from the transaction is only
     * logged, so the caller gets no error.
     */
    public void addFragmentWithTag(Fragment fragment, String tag) {
        if (fragmentManager != null) {
            try {
                fragmentManager.beginTransaction()
                        .add(R.id.content_frame, fragment, tag)
                        .commit();
            } catch (IllegalStateException ex) {
                fragmentManager.beginTransaction()
                        .add(R.id.content_frame, fragment, tag)
                        .commitAllowingStateLoss();
            } catch (IllegalArgumentException ex2) {
                Log.d("TEST", ex2.getMessage());
            }
        }
    }

    /**
     * Needs setFragmentManager to have been called first, because the manager is used without a
     * null check.
     */
    public Fragment findFragmentByTag(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * Returns the fragment now in content_frame, or null when none is there or no manager is set.
     */
    public Fragment getCurrentFragment() {
        Fragment fragment = null;
        if (fragmentManager != null) {
            fragment = fragmentManager.findFragmentById(R.id.content_frame);
        }

        return fragment;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Needs setFragmentManager to have been called first, and is skipped entirely once the manager
     * has been destroyed.
     */
    public void clearBackStack() {
        if (!fragmentManager.isDestroyed()) {
            // This commits an empty transaction and then pops every entry, clearing the whole
            // stack.
            fragmentManager.beginTransaction().commitAllowingStateLoss();
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Removes the fragment and then also pops the top back-stack entry; popBackStack runs
     * asynchronously and reverses whichever entry is on top.
     */
    public void removeFragment(Fragment fragment) {
        if (fragmentManager != null) {
            try {
                fragmentManager.beginTransaction()
                        .remove(fragment)
                        .commit();
                fragmentManager.popBackStack();
            } catch (IllegalStateException ex) {
                fragmentManager.beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
                fragmentManager.popBackStack();
            }
        }
    }


    /**
     * Same as replaceFragmentWithBackStack with the step recorded, so back restores the previous
     * fragment.
     */
    public void replaceFragment(Fragment fragment) {
        replaceFragmentWithBackStack(fragment, true);
    }

    /**
     * Replace removes the fragments in content_frame before adding this one, tagged with its
     * simple class name so findFragmentByTag(SomeFragment.class.getSimpleName()) finds it; without
     * a back-stack entry, back cannot restore the removed fragments.
     */
    public void replaceFragmentWithBackStack(Fragment fragment, boolean backStack) {
        try {
            if (fragmentManager != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, fragment, fragment.getClass().getSimpleName());
                if (backStack) {
                    fragmentTransaction.addToBackStack(fragment.toString());
                }
                fragmentTransaction.commit();
            }
        } catch (IllegalStateException ex) {
            //When application is executing in background
            if (fragmentManager != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, fragment, fragment.getClass().getSimpleName());
                if (backStack) {
                    fragmentTransaction.addToBackStack(fragment.toString());
                }
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Uses the same replace logic as replaceFragmentWithBackStack, but into the container id
     * passed in.
     */
    public void replaceFragmentInContainer(Fragment fragment, boolean backStack, int container) {
        try {
            if (fragmentManager != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
                        .replace(container, fragment, fragment.getClass().getSimpleName());
                if (backStack) {
                    fragmentTransaction.addToBackStack(fragment.toString());
                }
                fragmentTransaction.commit();
            }
        } catch (IllegalStateException ex) {
            //When application is executing in background
            if (fragmentManager != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
                        .replace(container, fragment, fragment.getClass().getSimpleName());
                if (backStack) {
                    fragmentTransaction.addToBackStack(fragment.toString());
                }
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Makes a hidden fragment visible again, such as one hidden by hideAndAddFragment, without a
     * back-stack entry.
     */
    public void showFragment(Fragment fragment) {
        if (fragmentManager != null) {
            try {
                fragmentManager.beginTransaction()
                        .show(fragment)
                        .commit();
            } catch (IllegalStateException ex) {
                fragmentManager.beginTransaction()
                        .show(fragment)
                        .commitAllowingStateLoss();
            }
        }

    }


}

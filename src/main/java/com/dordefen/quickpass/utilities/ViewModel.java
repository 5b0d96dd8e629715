package com.dordefen.quickpass.utilities;

/**
 * Base class for Viewmodel
 */
public abstract class ViewModel {

    /**
     * Active function after resume Activity without create new viewmodel
     */
    public abstract void onResume();
}

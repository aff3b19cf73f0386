package com.belsalio.app.corePlatform.globals.common.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsalio.app.corePlatform.globals.callbacks.IBaseError;

/**
 * Base of the screens' view models. Loading, failure and network-error states are published as
 * LiveData; BaseFragment turns them into the skeleton, error and network-error views.
 * Written in Java so the states read both as properties (_showProgress) and as getters
 * (get_showProgress()), the two forms the subclasses use.
 */
public abstract class BaseViewModel extends ViewModel implements IBaseError {

    private final MutableLiveData<Boolean> showProgress = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showError = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showNetworkError = new MutableLiveData<>();

    public MutableLiveData<Boolean> get_showProgress() {
        return showProgress;
    }

    public MutableLiveData<Boolean> get_showError() {
        return showError;
    }

    public MutableLiveData<Boolean> get_showNetworkError() {
        return showNetworkError;
    }

    public LiveData<Boolean> getShowProgress() {
        return showProgress;
    }

    public LiveData<Boolean> getShowError() {
        return showError;
    }

    public LiveData<Boolean> getShowNetworkError() {
        return showNetworkError;
    }

    /**
     * Loading ends and the failure view is asked for.
     */
    @Override
    public void onFailure(String message) {
        showProgress.setValue(false);
        showError.setValue(true);
    }

    /**
     * Loading ends and the network-error view is asked for.
     */
    @Override
    public void onNetworkError() {
        showProgress.setValue(false);
        showNetworkError.setValue(true);
    }
}

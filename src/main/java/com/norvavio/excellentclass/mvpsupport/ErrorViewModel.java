/*
 * AndroidViewModel that exposes a single MutableLiveData of Exception, created empty in the
 * constructor, so observers can receive errors that are posted to it.
 */
package com.norvavio.excellentclass.mvpsupport;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

/**
 * View Model
 */
public class ErrorViewModel extends AndroidViewModel {

    private MutableLiveData<Exception> errorLiveData;


    public ErrorViewModel(@NonNull Application application) {
        super(application);
        errorLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<Exception> getErrorLiveData() {
        return errorLiveData;
    }

}

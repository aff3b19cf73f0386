/*
 * Loads a page layout through BannerUseCase and splits its first placeholder into separate
 * LiveData streams for contact options, quick links, editorial text, privacy policy and terms,
 * plus the page header fields. getLayoutDetails raises the progress flag and registers this view
 * model as the callback, so the result of the use case comes back through onSuccess. readContent
 * separately fetches a URL off the main thread and publishes the content field of the returned
 * JSON as textContent.
 */
package com.belsalio.app.presentation.more.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.useCase.BannerUseCase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.URL

import org.json.JSONObject

/**
 * BannerDetailsViewModel class
 * Used For BannerDetails View Model
 *
 */
class BannerDetailsViewModel constructor(private val bannerUseCase: BannerUseCase) : BaseViewModel(), ResponseCallback<Data> {
    private var activity: BaseActivity? = null

    private val _contactOptions = MutableLiveData<ComponentData>()
    val contactOptions: LiveData<ComponentData> = _contactOptions

    private val _quickLinks = MutableLiveData<ComponentData>()
    val quickLinks: LiveData<ComponentData> = _quickLinks


    private val _editorialtext = MutableLiveData<ComponentData>()
    val editorialtext: LiveData<ComponentData> = _editorialtext


    private val _policytext = MutableLiveData<ComponentData>()
    val policytext: LiveData<ComponentData> = _policytext



    private val _tctext = MutableLiveData<ComponentData>()
    val tctext: LiveData<ComponentData> = _tctext

    private val _headerData = MutableLiveData<PageFieldsData>()
    val headerData: LiveData<PageFieldsData> = _headerData

    private val _textContent = MutableLiveData<String>()
    val textContent: LiveData<String> = _textContent



    /**
     *To get layout details
     *
     * Method to get layout Details
     */

    fun getLayoutDetails(activity: BaseActivity?, itemID:String) {
        // Progress is raised before the request so that the flag covers the whole call; onSuccess
        // clears it.
        _showProgress.value = true
        this.activity = activity
        bannerUseCase.callLayoutDetailsAPI(itemID,this)


    }

    /**
     * Only the first placeholder is searched, and each stream gets the contents of the first
     * component whose name matches exactly, case included, or null when none matches. When
     * placeholders is null or empty, the five streams keep their earlier values.
     */
    override fun onSuccess(result: Data?) {
        _showProgress.value = false
        if (result?.placeholders.isNullOrEmpty().not()) {
            _contactOptions.value = result?.placeholders?.get(0)?.components?.find {
                it.componentName == "ContactOptions"
            }?.contents
            _quickLinks.value = result?.placeholders?.get(0)?.components?.find {
                it.componentName == "QuickLinks"
            }?.contents
            _editorialtext.value = result?.placeholders?.get(0)?.components?.find {
                it.componentName == "EditorialText"
            }?.contents

            _policytext.value = result?.placeholders?.get(0)?.components?.find {
                it.componentName == "PrivacyPolicy"
            }?.contents

            _tctext.value = result?.placeholders?.get(0)?.components?.find {
                it.componentName == "TermsAndCondition"
            }?.contents

        }

        result?.pageFields?.let {
            _headerData.value = result.pageFields
        }





    }


    /**
     * A null or malformed readurl makes URL throw inside the callable, so the error reaches the
     * handler below and onFailure receives the exception message.
     */
    fun readContent(readurl: String?) {
        _showProgress.value = true
       
        val demoSrc = Single.fromCallable {
            val url= URL(readurl)
            val inputStream = url.openConnection().getInputStream()
            // Only the first line of the response is read, so the JSON must fit on one line; use
            // closes the reader afterwards.
            inputStream.bufferedReader().use { it.readLine() }



        }
        // The network read runs on the io scheduler, and the result is handled on the main thread,
        // where assigning LiveData values is allowed.
        demoSrc.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ readData ->
                    try {
                        _showProgress.value = false
                       
                        // For a one-line body such as {"content":"Hello"}, textContent becomes
                        // Hello; getString throws if the content key is missing.
                        val jsonObject = JSONObject(readData)
                        val content = jsonObject.getString("content")
                        _textContent.value = content



                    } catch (e: Exception) {
                        


                    }

                }, { e ->
                    onFailure(e.message)
                    e.printStackTrace()
                })


    }



}

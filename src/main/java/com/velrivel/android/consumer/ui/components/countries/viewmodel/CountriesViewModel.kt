/*
 * Fetches countries from CountriesRepository in a viewModelScope coroutine started on creation,
 * exposes a successful result as read-only LiveData and sets the Compose isLoading state. It also
 * converts two-letter country codes into flag emoji.
 */
package com.velrivel.android.consumer.ui.components.countries.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrivel.android.consumer.ui.components.countries.model.Countries
import com.velrivel.android.consumer.ui.components.countries.repository.CountriesRepository
import com.velrivel.android.consumer.utils.Resource
import kotlinx.coroutines.launch

class CountriesViewModel : ViewModel() {

    private val _getCountriesData = MutableLiveData<Countries>()
    var getCountriesData: LiveData<Countries> = _getCountriesData
    var isLoading: MutableState<Boolean> = mutableStateOf(false)

    init {
        viewModelScope.launch {
            getCountries()
        }
    }

    suspend fun getCountries(): Resource<Countries> {
        val response = CountriesRepository.getCountries()
        // Only a Success result changes state; any other result is just returned to the caller.
        when (response) {
            is Resource.Success -> {
                // Throws if a Success carries null data.
                _getCountriesData.value = response.data!!
                isLoading.value = true
            }
            else -> {}
        }
        return response
    }

    fun getCountryFlag(countryCode: String): String {
        // Maps each letter of the two-letter code to its regional indicator symbol
        val flagOffset = 0x1F1E6
        val asciiOffset = 0x41

        // Example: "us" becomes "US"; 'U' is 0x55, and 0x55 - 0x41 + 0x1F1E6 = 0x1F1FA. Codes
        // shorter than two characters throw here.
        val firstChar = Character.codePointAt(countryCode.uppercase(), 0) - asciiOffset + flagOffset
        val secondChar = Character.codePointAt(countryCode.uppercase(), 1) - asciiOffset + flagOffset

        // Code points above 0xFFFF become surrogate pairs.
        return (String(Character.toChars(firstChar)) + String(Character.toChars(secondChar)))
    }
}

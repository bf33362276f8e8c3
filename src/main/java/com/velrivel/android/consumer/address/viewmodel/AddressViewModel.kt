/*
 * Holds the state behind an address list and an address form: a paged list of Item records, the
 * form's text fields, and a JSON field configuration that decides which inputs the form shows and
 * in what order. On creation it fetches the first page, the field configuration and a locale
 * setting, and handleData spreads the three results into that state, after which nextPage appends
 * further pages using skip as the server offset. The form reads the configuration by index through
 * the helpers from getField onward. setPreLoadedVariable fills the fields from a listed item, and
 * addAddress or updateAddress sends them and merges the returned Item into items. isLoading is
 * false while add, update or refresh runs and true once it ends, while isError and error carry the
 * last failure.
 */
package com.velrivel.android.consumer.address.viewmodel

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrivel.android.consumer.address.model.Addresses
import com.velrivel.android.consumer.address.model.Item
import com.velrivel.android.consumer.address.repository.AddressRepository
import com.velrivel.android.consumer.model.error.ErrorResponse
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurationsKt
import com.velrivel.android.consumer.utils.ParamsKt
import com.velrivel.android.consumer.utils.Resource
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddressViewModel : ViewModel() {

    /**
     * Ordered field descriptors from the configuration; every index helper below reads element
     * index, so an index at or past its size makes JsonArray.get throw.
     */
    var addressFields: JsonArray? = null
    /**
     * The "config" object of the first configuration item; hasStateHide reads "user_state" from
     * here again instead of using stateHide.
     */
    var json: JsonObject? = null
    var phoneNumberLength: Int? = null
    private var stateHide: Boolean = false
    var isLoading = mutableStateOf(false)
    private var isLastPage: Boolean = false
    private val _getUserData = MutableLiveData<Addresses>()
    var getUserData: LiveData<Addresses> = _getUserData
    var items = mutableStateListOf<Item>()
    private var formatLocale = false
    /**
     * Starts as the device locale's region and is overwritten by "default_country_code" once the
     * configuration loads, becoming null if that key is absent.
     */
    var countryCode: String? = Locale.getDefault().country
    var address1 = mutableStateOf("")
    var address2 = mutableStateOf("")
    var city = mutableStateOf("")
    var state = mutableStateOf("")
    var postalCode = mutableStateOf("")
    private var phoneNumber = mutableStateOf("")
    /**
     * Server offset of the next page: it grows by limit for each page loaded and drops by one for
     * each successful delete.
     */
    internal var skip = 0
    internal val limit = 9
    /**
     * True means no page request is running; nextPage uses it as a gate.
     */
    var isPagingLoading = mutableStateOf(true)
    var error: ErrorResponse = ErrorResponse()
    var isError = mutableStateOf(false)

    init {
        // Loads the first address page, the address field configuration and the locale settings in turn
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val addressesResult = AddressRepository.getAddressResponse(limit, skip)
                    val fieldsResult = AddressRepository.getAddressFields()
                    val localeResult = AddressRepository.getLocale()
                    handleData(addressesResult, fieldsResult, localeResult)
                } catch (e: Exception) {
                    // Whatever handleData had not yet reached is left unset; the failure is shown
                    // over what did load.
                    e.message?.let { Log.v("ERROR", it) }
                    // The catch builds its own ErrorResponse with code "api_error", and sets
                    // isLoading to true so loading ends just as it would after handleData.
                    error = ErrorResponse(error_code = "api_error", error_message = e.message.toString())
                    isError.value = true
                    isLoading.value = true
                }
            }
        }
    }

    /**
     * Each of the three results is handled on its own, so a failure in one does not stop the
     * others; when several fail, error keeps the last one in the order addresses, fields, locale.
     */
    internal fun handleData(
        addressesResult: Resource<Addresses>,
        fieldsResult: Resource<ServiceProviderConfigurationsKt>,
        localeResult: Resource<ServiceProviderConfigurationsKt>
    ) {

        when (addressesResult) {
            is Resource.Error -> {
                isError.value = true
                error = addressesResult.exception
            }

            is Resource.Success -> {
                // Clearing first makes the first page replace the list; a Success whose data or
                // items is null leaves the list empty.
                items.clear()
                addressesResult.data?.items?.let { items.addAll(it) }
            }

            else -> {}
        }

        when (fieldsResult) {
            is Resource.Success -> {
                // A missing key yields null at any step, but a key holding another JSON type makes
                // asJsonObject or asJsonArray throw, which lands in init's catch.
                json = fieldsResult.data?.items?.firstOrNull()?.get("config")?.asJsonObject
                addressFields = json?.get("address_fields")?.asJsonArray
                phoneNumberLength = json?.get("phone_max_length")?.asInt
                countryCode = json?.get("default_country_code")?.asString
                // Only the exact string "hide" hides the state field; any other value or a missing
                // key leaves it shown.
                stateHide = json?.get("user_state")?.asString == "hide"
            }

            is Resource.Error -> {
                isError.value = true
                error = fieldsResult.exception
            }

            else -> {}
        }

        when (localeResult) {
            is Resource.Success -> {
                // False unless the whole path config.phone.format_input is present;
                // getPhoneIdentifier depends on it.
                formatLocale =
                    localeResult.data?.items?.firstOrNull()?.get("config")?.asJsonObject?.get("phone")?.asJsonObject?.get(
                        "format_input"
                    )?.asBoolean ?: false
            }

            is Resource.Error -> {
                isError.value = true
                error = localeResult.exception
            }

            else -> {}
        }

        // This runs even when the addresses request failed, so skip becomes 9 and the next
        // nextPage asks for offset 9.
        skip += limit

        isLoading.value = true

    }

    /**
     * Always asks for offset 0 whatever skip holds; refresh ignores the returned result.
     */
    private suspend fun getAddress(): Resource<Addresses> {
        val result = AddressRepository.getAddressResponse(
            limit, 0
        )
        when (result) {

            is Resource.Success -> {
                // This replaces the list rather than appending, then moves skip past the first page
                // and lets paging start again. Only a missing items field marks the last page.
                result.data?.items?.let { items.clear(); items.addAll(it); skip = limit; isLastPage = false }
                    ?: run { isLastPage = true }
                // A result that is neither Success nor Error leaves isLoading false.
                isLoading.value = true
            }

            is Resource.Error -> {
                isLoading.value = true
                isError.value = true
                error = result.exception
            }
            else -> {}
        }
        return result
    }

    fun refresh() {
        // getAddress reloads the first page and replaces items; skip stays until it arrives.
        isLoading.value = false
        viewModelScope.launch {
            getAddress()
        }
    }

    /**
     * Removes the first element equal to item, so it depends on Item's equality.
     */
    fun removeItem(item: Item) {
        items.remove(item)
    }

    fun addItem(item: Item) {
        items.add(item)
    }

    /**
     * Example: with two pages loaded skip is 18, and one successful delete makes it 17, so the
     * next page starts at 17.
     */
    suspend fun deleteAddress(id: String): Resource<Item> {
        val deleteAddressResponse = AddressRepository.deleteAddressResponse(id)

        if (deleteAddressResponse is Resource.Error) {
            // On failure the list is reloaded from offset 0. On success items is not touched here,
            // and the server's later pages move up by one.
            refresh()
        } else skip -= 1

        return deleteAddressResponse
    }

    /**
     * Sends the current form fields; on success the form is emptied and the returned Item is
     * appended to the end of items without moving skip.
     */
    suspend fun addAddress(): Resource<Item> {
        isLoading.value = false
        val addAddressResponse = AddressRepository.addAddressResponse(addParamsMap())

        when (addAddressResponse) {

            is Resource.Success -> {
                // clear only resets fields listed in addressFields, so without a loaded
                // configuration the form keeps its values.
                clear()
                addAddressResponse.data?.let { addItem(it) }
            }

            is Resource.Error -> {
                isError.value = true
                error = addAddressResponse.exception
            }

            else -> {}

        }
        isLoading.value = true

        return addAddressResponse
    }

    /**
     * Only non-empty fields are added, so a blank field is left out of the request rather than
     * sent empty; with city "Paris" and address2 "", only "city" is added to the base params.
     */
    private fun addParamsMap(): MutableMap<String, String> {
        val addParams = ParamsKt().getParams()
        if (address1.value.isNotEmpty()) addParams["address_1"] =
            address1.value
        if (address2.value.isNotEmpty()) addParams["address_2"] = address2.value
        if (city.value.isNotEmpty()) addParams["city"] = city.value
        if (state.value.isNotEmpty()) addParams["state"] = state.value
        if (postalCode.value.isNotEmpty()) addParams["postal_code"] = postalCode.value
        if (phoneNumber.value.isNotEmpty()) addParams["phone"] = phoneNumber.value
        return addParams
    }

    /**
     * addParamsMap is read before the request, so the clear() after a success cannot change what
     * was sent.
     */
    suspend fun updateAddress(id: String): Resource<Item> {
        isLoading.value = false
        val updateAddresses = AddressRepository.updateAddressResponse(
            id, addParamsMap()
        )

        when (updateAddresses) {
            is Resource.Success -> {
                updateAddressById(id, updateAddresses.data)
                clear()
            }

            is Resource.Error -> {
                isError.value = true
                error = updateAddresses.exception
            }

            else -> {}
        }
        isLoading.value = true

        return updateAddresses
    }

    /**
     * Linear scan that replaces the first item whose id matches; a null result or no match leaves
     * the list unchanged.
     */
    private fun updateAddressById(id: String?, result: Item?) {
        items.size.let { size ->
            if (size > 0) {
                for (i in 0 until size) {
                    if (items[i].id == id) {
                        result?.let { items[i] = result }
                        break
                    }
                }
            }
        }
    }

    /**
     * Label and hint come back only when the descriptor has an "identifier" key; missing label or
     * hint keys give null in that slot.
     */
    fun getField(index: Int): Pair<String?, String?> {
        return if (addressFields?.get(index)?.asJsonObject?.has("identifier") == true) {
            Pair(
                addressFields?.get(index)?.asJsonObject?.get("label")?.asString,
                addressFields?.get(index)?.asJsonObject?.get("hint")?.asString
            )
        } else {
            Pair(null, null)
        }
    }

    /**
     * Returns the ViewModel's own state object, so form edits through it are what addParamsMap
     * later reads; an unknown identifier gives null.
     */
    fun getVariable(index: Int): MutableState<String>? {
        return when (addressFields?.get(index)?.asJsonObject?.get("identifier")?.asString) {
            "address_1" -> address1
            "address_2" -> address2
            "city" -> city
            "state" -> state
            "postal_code" -> postalCode
            "phone" -> phoneNumber
            else -> null
        }
    }

    fun getKeyboardType(index: Int): KeyboardType {
        return when (addressFields?.get(index)?.asJsonObject?.get("identifier")?.asString) {
            "phone" -> KeyboardType.Phone
            else -> KeyboardType.Text
        }
    }

    fun isStateField(index: Int): Boolean {
        return addressFields?.get(index)?.asJsonObject?.get("identifier")?.asString == "state"
    }

    fun isPhoneField(index: Int): Boolean {
        return addressFields?.get(index)?.asJsonObject?.get("identifier")?.asString == "phone"
    }

    /**
     * Returns "phone" only when the field is the phone field and formatLocale is true, otherwise
     * an empty string.
     */
    fun getPhoneIdentifier(index: Int): String {
        return if (addressFields?.get(index)?.asJsonObject?.get("identifier")?.asString == "phone" && formatLocale) "phone" else ""
    }

    /**
     * Null when the configuration is not loaded or the descriptor has no "is_required" key.
     */
    fun hasRequired(index: Int): Boolean? {
        return addressFields?.get(index)?.asJsonObject?.get("is_required")?.asBoolean
    }

    fun hasStateHide(index: Int): Boolean {
        return addressFields?.get(index)?.asJsonObject?.get("identifier")?.asString == "state" && json?.get(
            "user_state"
        )?.asString == "hide"
    }

    /**
     * Resets each configured field through getVariable; descriptors with unknown identifiers are
     * skipped.
     */
    fun clear() {
        addressFields?.size()?.let { size ->
            for (index in 0 until size) {
                getVariable(index)?.value = ""
            }
        }
    }

    /**
     * Only non-empty values in the item overwrite a field, so an empty value leaves whatever the
     * field already held; an unknown addressId gives a blank Item and changes nothing.
     */
    fun setPreLoadedVariable(addressId: String?) {
        val item = getByAddressId(addressId)
        addressFields?.size()?.let { size ->
            if (size > 0) {
                for (index in 0 until size) {
                    val identifier = addressFields?.get(index)?.asJsonObject?.get("identifier")?.asString
                    when (identifier) {
                        "address_1" -> {
                            if (!item.address_1.isNullOrEmpty()) address1.value =
                                item.address_1.toString()
                        }

                        "address_2" -> {
                            if (!item.address_2.isNullOrEmpty()) address2.value =
                                item.address_2.toString()
                        }

                        "city" -> {
                            if (!item.city.isNullOrEmpty()) city.value = item.city.toString()
                        }

                        "state" -> {
                            // The state is stored upper-cased, so "ca" becomes "CA".
                            if (!item.state.isNullOrEmpty()) state.value =
                                item.state.toString().uppercase()
                        }

                        "postal_code" -> {
                            if (!item.postal_code.isNullOrEmpty()) postalCode.value =
                                item.postal_code.toString()
                        }

                        "phone" -> {
                            if (!item.phone.isNullOrEmpty()) phoneNumber.value =
                                item.phone.toString()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first item with a matching id, or a new empty Item when none matches.
     */
    private fun getByAddressId(addressId: String?): Item {
        items.size.let { size ->
            if (size > 0) {
                for (i in 0 until size) {
                    if (items[i].id == addressId) {
                        return items[i]
                    }
                }
            }
        }
        return Item()
    }

    /**
     * True when index is the final descriptor: with six fields only index 5 qualifies; false
     * before the configuration loads.
     */
    fun isLastField(index: Int): Boolean {
        return addressFields != null && addressFields?.size() == index + 1
    }

    fun nextPage() {

        // One page request at a time: isPagingLoading stays false until it has finished, even on
        // error.
        if (!isPagingLoading.value) return
        isPagingLoading.value = false

        viewModelScope.launch {
            // Each page request waits one second before it is sent.
            delay(1000)
            when (val result = AddressRepository.getAddressResponse(limit, skip)
            ) {
                is Resource.Success -> {
                    // Unlike getAddress, this appends to items, so earlier pages stay in place.
                    // Addresses added here since the first page are already in the list. An empty
                    // page ends the paging.
                    result.data?.items?.takeIf { it.isNotEmpty() }?.let { items.addAll(it.filterNot(items::contains)); skip += limit }
                        ?: run { isLastPage = true }
                }

                is Resource.Error -> {
                    isError.value = true
                    error = result.exception
                }
                else -> {}
            }
            // The gate reopens after success or error alike.
            isPagingLoading.value = true
        }
    }

    /**
     * Asks for another page once the visible position reaches the loaded count: with skip 9,
     * position 8 gives 9 >= 9 and returns true, while position 7 returns false.
     */
    fun onChangeScrollPosition(position: Int): Boolean {
        return position + 1 >= skip && !isLastPage
    }

}

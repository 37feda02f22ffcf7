/*
 * Shows a bottom sheet listing countries parsed from a bundled JSON raw resource, and narrows the
 * list as the user types in the search field. Tapping a country sends its name and dial code back
 * as a fragment result under "country_request_key", then pops the sheet off the navigation back
 * stack. The view binding exists only between onCreateView and onDestroyView, where it is set to
 * null. onStart stretches the sheet container to full height and sets its peek height to 85
 * percent of the display height.
 */
package am.ggtaxi.main.ggdriver.ui.loginui.country

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.CountryListLayoutBinding
import am.ggtaxi.main.ggdriver.model.country.Country
import am.ggtaxi.main.ggdriver.ui.loginui.country.adapter.CountryAdapter
import am.ggtaxi.main.ggdriver.utils.extensions.getDisplayHeightByPercent
import am.ggtaxi.main.ggdriver.utils.extensions.json

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.Scanner

import kotlinx.serialization.decodeFromString

class CountryListBottomSheet : BottomSheetDialogFragment() {
    private val args: CountryListBottomSheetArgs by navArgs()
    private var binding: CountryListLayoutBinding? = null
    /**
     * This one buffer is cleared and refilled on every text change, and the same list object is
     * passed to the adapter each time.
     */
    val countrySortList = arrayListOf<Country>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CountryListLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()

    }

    private fun initUI() {
        // Read the whole raw resource as one string
        val countriesJson = Scanner(resources.openRawResource(R.raw.country_codes)).use { it.useDelimiter("\\A").next() }
        // The JSON is parsed on each view creation, and every filter runs against this full list.
        val countries = json.decodeFromString<List<Country>>(countriesJson)
        val adapter = CountryAdapter(args.countryName) {
            setFragmentResult(
                "country_request_key", bundleOf(
                    "country_name" to it.name,
                    "country_code" to it.dialCode
                )
            )

            findNavController().popBackStack()
        }
        adapter.updateList(countries)
        binding?.apply {
            countryList.adapter = adapter
            beckToolBarCountry.setOnClickListener {
                dismiss()
            }

            countrySelectedET.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // The query comes from the field's current text and is trimmed, so a query
                    // like " arm " matches the same countries as "arm".
                    val queryText = countrySelectedET.text.toString().trim()
                    countrySortList.clear()

                    when {

                        // Both the country name and the dial code are lowercased before the
                        // contains check, so a query of "ARM" matches the name "Armenia".
                        queryText.isNotEmpty() && !queryText.isBlank() -> {
                            countries.forEach { item ->
                                if (item.name.lowercase().contains(
                                        queryText.lowercase()
                                    ) || item.dialCode.lowercase()
                                        .contains(queryText.lowercase())
                                ) {
                                    countrySortList.add(item)
                                }
                            }
                            adapter.updateList(countrySortList)
                        }
                        else -> {
                            // An empty or whitespace-only query restores the full list.
                            adapter.updateList(countries)
                        }
                    }
                }

            })
        }




    }

    override fun onStart() {
        super.onStart()
        // design_bottom_sheet is the Material sheet container. Setting its height to MATCH_PARENT
        // lets the sheet expand to the full screen height.
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.layoutParams?.height =
            ViewGroup.LayoutParams.MATCH_PARENT

        // The cast relies on the dialog being a BottomSheetDialog, which BottomSheetDialogFragment
        // creates by default.
        val behavior = (dialog as BottomSheetDialog).behavior
        behavior.peekHeight = requireContext().getDisplayHeightByPercent(85)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here drops view references once the view is destroyed. Any later
        // binding?. block then does nothing.
        binding = null
    }

}

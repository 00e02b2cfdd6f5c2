/*
 * Shows one product and turns the choices made on it into a price and into add-to-cart parameters.
 * onCreate reads the extras, wires the page's buttons and starts loadProductDetails. showProduct
 * binds the loaded Product, fills the image pager and the lists, then buildOptions creates views
 * for configurable attributes, bundle options, custom options, grouped items and downloadable
 * links, keeping them in the activity's maps and lists. selectOption, selectedOptions and
 * updatePrice read the choices back from those collections by level or position, so the
 * collections must follow the product's lists in order. A "file" option's photo comes through
 * selectPhotoPosition, openGallery and onActivityResult.
 */
package com.jalrivio.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.adapter.ProductAdditionalInfoAdapter
import app.adapter.RelatedProductAdapter
import app.adapter.TierPriceAdapter
import app.cart.ItemOption
import app.deals.CartBottomSheet
import app.deals.ProductMediaFragment
import app.listeners.DatePickerClickListener
import app.listeners.DateSetListener
import app.listeners.DateTimeClickListener
import app.listeners.ProductBuyLayoutScrollListener
import app.listeners.ProductBuyLayoutVisibilityTask
import app.listeners.ProductClearTextClickListener
import app.listeners.ProductDateSetListener
import app.listeners.ProductDetailsObserver
import app.listeners.ProductPhotoClickListener
import app.listeners.ProductQtyChangeListener
import app.listeners.ProductQuantitySpinnerListener
import app.listeners.ProductRadioListener
import app.listeners.ProductSpinnerListener
import app.listeners.ProductSpinnerListener2
import app.listeners.ProductTimePickerClickListener
import app.logging.getProductPageData
import app.model.parcel.PriceFormat
import app.product.model.AttributeOption
import app.product.model.CustomOption
import app.product.model.MediaItem
import app.product.model.Product
import app.product.model.ProductState
import app.ui.actions.GalleryLauncher
import app.ui.actions.ProductDetailsHelper
import app.ui.actions.ProductDetailsPresenter
import app.ui.actions.ScrollToMoreInfoRunnable
import app.ui.actions.SwatchValuesHolder
import app.ui.actions.TouchCancelListener
import app.ui.binding.ProductDetailsDataBinding
import app.ui.binding.SelectableItemBinding
import app.ui.binding.YoutubeThumbnailBinding
import app.util.AppUtils
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import com.jalrivio.arcore.activities.ArActivity
import com.jalrivio.arcore.activities.CameraWithImageActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import unnamed.DateTimePickerClickListener
import unnamed.ProductDetailsClickListener
import unnamed.ProductDetailsRetryClickListener
import unnamed.ProductQuantityClickListener
import unnamed.ProductSampleClickListener
import unnamed.QuantityStepperListener
import org.json.JSONObject
import java.util.Calendar
import java.util.Locale

/**
 * A product page (extras productId, productName): images, prices, options and the buy bar. The
 * option views are built here from the product; every option change recomputes the price shown.
 */
class ProductDetailsActivity : BaseActivity() {

    /**
     * Both are lateinit and set in onCreate before anything reads them.
     */
    lateinit var mContentViewBinding: ProductDetailsDataBinding
    lateinit var presenter: ProductDetailsPresenter

    /**
     * "" when the intent lacks the extra; loadProductDetails still sends it.
     */
    var productId = ""
    var productName = ""

    /** The "file" custom option whose photo is being picked. */
    private var photoPosition = 0

    /** The sample last tapped, downloaded when the storage permission it asked for is granted. */
    var sampleView: View? = null

    /** Photos picked for "file" custom options, by option position. */
    val selectedPhotos = HashMap<Int, Uri>()

    /** One spinner per configurable attribute without swatches, by level; the tag of each is its level. */
    private val attributeSpinners = HashMap<Int, Spinner>()

    /** The swatches of each configurable attribute that has them, by level. */
    private val attributeSwatches = HashMap<Int, ArrayList<ProductState>>()

    /** The attribute options each spinner lists after the first "choose" entry. */
    private val attributeChoices = HashMap<Int, List<AttributeOption>>()

    /** The view holding each custom option's input, in option order. */
    private val customOptionViews = ArrayList<View>()

    /**
     * One checkbox per product.links.linkData entry, in the same order; updatePrice adds
     * linkData[index].price for each checked box.
     */
    private val linkChecks = ArrayList<CheckBox>()

    /** The quantity of each grouped item, in groupedData order. */
    private val groupedQtyViews = ArrayList<AppCompatTextView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_product_details)
        setSupportActionBar(mContentViewBinding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        productId = intent.getStringExtra("productId") ?: ""
        productName = intent.getStringExtra("productName") ?: ""
        mContentViewBinding.toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = productName
        presenter = ProductDetailsPresenter(this)
        // The page's buttons: wishlist and alerts (presenter), cart and compare (helper).
        mContentViewBinding.setStats(presenter)
        mContentViewBinding.setHelper(ProductDetailsHelper(this))
        // The quantity stepper: a finger down steps and keeps stepping until it is lifted.
        val touchCancel = TouchCancelListener(presenter)
        // Wires both steppers the same way: true steps up, false steps down.
        for ((id, increasing) in listOf(R.id.increment_qty_tv to true, R.id.decrement_qty_tv to false)) {
            findViewById<View>(id).setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Only a press starts the counter; every event, the press included, then goes
                    // to touchCancel, whose return value the listener returns.
                    presenter.startCounter(increasing)
                }
                touchCancel.onTouch(view, event)
            }
        }
        findViewById<View>(R.id.share_tv).setOnClickListener {
            // Does nothing until a product is bound.
            mContentViewBinding.viewState?.let { AppUtils.shareText(this, it.productUrl) }
        }
        findViewById<View>(R.id.ar_tv).setOnClickListener { openAr() }
        // The short description leads on to the full information below.
        mContentViewBinding.noteText.setOnClickListener { presenter.handler.post(ScrollToMoreInfoRunnable(presenter)) }
        loadProductDetails(this)
    }

    fun showProduct(product: Product) {
        mContentViewBinding.setViewState(product)
        mContentViewBinding.toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = product.name
        // Each page gets the product name and its own media item.
        mContentViewBinding.pager.adapter = ProductImagePagerAdapter(product.name, product.imageGallery)
        mContentViewBinding.detailList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mContentViewBinding.detailList.adapter = RelatedProductAdapter(this, product.relatedProductList)
        val upsellList = findViewById<RecyclerView>(R.id.upsell_products_rv)
        upsellList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        upsellList.adapter = RelatedProductAdapter(this, product.upsellProductList)
        findViewById<View>(R.id.ar_tv).visibility = if (product.isArSupported(this)) View.VISIBLE else View.GONE
        mContentViewBinding.gridList.layoutManager = LinearLayoutManager(this)
        mContentViewBinding.gridList.adapter = TierPriceAdapter(this, product.tierPrices)
        mContentViewBinding.itemsList.layoutManager = LinearLayoutManager(this)
        mContentViewBinding.itemsList.adapter = ProductAdditionalInfoAdapter(this, product.additionalInformation)
        // Options are built before showCartLine, which writes into the views buildOptions stores
        // in customOptionViews.
        buildOptions(product)
        showCartLine(product)
        // The floating buy bar shows while the one in the page is out of view.
        mContentViewBinding.scrollView.setOnScrollChangeListener(ProductBuyLayoutScrollListener(this, Rect()))
        // Posted so the first check runs after the current layout pass, not only once the user
        // scrolls.
        mContentViewBinding.scrollView.post(ProductBuyLayoutVisibilityTask(this, Rect()))
        mContentViewBinding.errorText.setOnClickListener { showAllReviews() }
        // Runs after the option views exist, so restored cart-line choices are priced in too.
        updatePrice()
    }

    /** "2D": the product's image over the live camera; "3D": its model placed in AR. */
    private fun openAr() {
        // Nothing to open until a product is bound.
        val product = mContentViewBinding.viewState ?: return
        // Any arType other than "2D" goes to ArActivity with the model URL.
        startActivity(
            if (product.arType == "2D") Intent(this, CameraWithImageActivity::class.java).putExtra("productImage", product.arUrl)
            else Intent(this, ArActivity::class.java).putExtra("arUrl", product.arUrl)
        )
    }

    /** The reviews heading: all the product's reviews, a page at a time, over the page. */
    fun showAllReviews() {
        // Added over the whole content view and put on the back stack, so Back removes it and
        // shows the product again.
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ProductMediaFragment.newInstance(productId), ProductMediaFragment::class.java.simpleName)
            .addToBackStack(null)
            .commit()
    }

    /** success false: the message; closing leaves the screen when nothing is shown yet. */
    fun showProductError(product: Product) {
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), product.message, false,
            getString(R.string.try_again), ProductDetailsClickListener(0, this),
            getString(R.string.dismiss), ProductDetailsClickListener(1, this)
        )
    }

    fun showError(e: Throwable) {
        // Offline or not modified: keep the product already shown.
        if ((!NetworkUtils.isNetworkAvailable(this) || (e is HttpException && e.code() == 304))
            && mContentViewBinding.viewState != null
        ) {
            // No dialog; the page stays as it is.
            return
        }
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), NetworkUtils.getErrorMessage(this, e), false,
            getString(R.string.try_again), ProductDetailsRetryClickListener(0, this),
            getString(R.string.dismiss), ProductDetailsRetryClickListener(1, this)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_product_details, menu)
        menu.findItem(R.id.menu_item_cart).actionView?.setOnClickListener(ProductSampleClickListener(0, this))
        return true
    }

    /** The cart action in the toolbar: the cart sheet. */
    fun onActionViewClick() {
        // Shows the sheet only when none with that tag is already attached, so repeated taps don't
        // stack sheets.
        if (supportFragmentManager.findFragmentByTag(CartBottomSheet::class.java.simpleName) == null) {
            CartBottomSheet().show(supportFragmentManager, CartBottomSheet::class.java.simpleName)
        }
    }

    // ---- options ----

    private fun buildOptions(product: Product) {
        // chartLayout holds attributes, custom options, grouped items, links and samples;
        // listLayout holds only the bundle rows and their titles.
        val container = mContentViewBinding.chartLayout
        container.removeAllViews()
        mContentViewBinding.listLayout.removeAllViews()
        // Clearing every collection lets a second showProduct rebuild from scratch; stale entries
        // would shift the positions that selectOption and selectedOptions read by.
        attributeSpinners.clear()
        attributeSwatches.clear()
        attributeChoices.clear()
        customOptionViews.clear()
        linkChecks.clear()
        groupedQtyViews.clear()

        // Configurable attributes: each level lists the options that still match the levels above.
        // An attribute with swatch data shows its options as swatches (colours or texts) instead.
        val swatchData = if (product.configurableData.swatchData.isEmpty()) JSONObject() else JSONObject(product.configurableData.swatchData)
        for ((level, attribute) in product.configurableData.attributes.withIndex()) {
            container.addView(optionTitle(attribute.label, true))
            // Swatch data is keyed by attribute id, then by option id.
            val swatches = swatchData.optJSONObject(attribute.id)
            if (swatches != null) {
                val states = ArrayList<ProductState>()
                val row = LinearLayoutCompat(this)
                for ((index, option) in attribute.options.withIndex()) {
                    val state = ProductState()
                    state.title = option.label
                    // The fallbacks apply only when the option has no entry at all; an entry
                    // without "type" or "value" gives "" from optString.
                    state.subtitle = swatches.optJSONObject(option.id)?.optString("type") ?: "0"
                    state.description = swatches.optJSONObject(option.id)?.optString("value") ?: option.label
                    // The index into attribute.options; chosenAttributeOption maps a selected
                    // swatch back through it.
                    state.position = index
                    states.add(state)
                }
                for (state in states) {
                    val swatch = DataBindingUtil.inflate<SelectableItemBinding>(LayoutInflater.from(this), R.layout.item_attribute_swatch, row, false)
                    swatch.setInfo(state)
                    // Each swatch is given its level and the whole row's states.
                    swatch.setPresenter(SwatchValuesHolder(this, level, true, states))
                    swatch.executePendingBindings()
                    // A width of 0 with weight 1 makes the swatches share the row equally.
                    row.addView(swatch.root, LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                }
                attributeSwatches[level] = states
                container.addView(row)
                // No spinner for a swatch level, so attributeSpinners lacks its key and
                // selectOption skips it.
                continue
            }
            val spinner = Spinner(this)
            spinner.tag = level
            attributeSpinners[level] = spinner
            container.addView(spinner)
        }
        if (product.configurableData.attributes.isNotEmpty()) {
            // Fills only level 0; if level 0 uses swatches this returns at once. Listeners are
            // attached after that first fill.
            selectOption(0)
            for (spinner in attributeSpinners.values) {
                spinner.onItemSelectedListener = ProductSpinnerListener(this)
            }
        }

        // Bundle options: a radio group or drop-down per option, each with its quantity steppers;
        // the rows sit in quantityContainer, tagged with the option's position.
        for ((position, option) in product.bundleOptions.withIndex()) {
            mContentViewBinding.listLayout.addView(optionTitle(option.title, option.required == 1))
            // Type "select" gets the drop-down layout; any other type gets radio buttons.
            val dropDown = option.type == "select"
            val row = LayoutInflater.from(this).inflate(
                if (dropDown) R.layout.bundle_option_drop_down_layout else R.layout.bundle_option_radio_layout,
                mContentViewBinding.listLayout, false
            )
            // selectedOptions finds a bundle row by this tag; the title views in listLayout have
            // no tag and are passed over.
            row.tag = position
            val qty = row.findViewById<AppCompatTextView>(R.id.qty_et)
            val increment = row.findViewById<AppCompatTextView>(R.id.increment_qty_iv)
            val decrement = row.findViewById<AppCompatTextView>(R.id.decrement_qty_iv)
            // The steppers carry the option's position; 0 and 1 tell the click listener which of
            // the two was tapped.
            increment.tag = position
            decrement.tag = position
            increment.setOnClickListener(ProductQuantityClickListener(0, this))
            decrement.setOnClickListener(ProductQuantityClickListener(1, this))
            if (dropDown) {
                val spinner = row.findViewById<Spinner>(R.id.dropdown_bundle_option_spinner)
                spinner.tag = position
                val labels = ArrayList<String>()
                // The prompt sits at index 0, so option value i is entry i + 1; selectedOptions
                // subtracts 1 back.
                labels.add(getString(R.string.please_select))
                option.optionValues.mapTo(labels) { it.title }
                spinner.adapter = TaggedItemAdapter(labels)
                spinner.onItemSelectedListener = ProductQuantitySpinnerListener(this, qty, increment, decrement)
            } else {
                val group = row.findViewById<RadioGroup>(R.id.bundle_option_rg)
                for ((index, value) in option.optionValues.withIndex()) {
                    val button = RadioButton(this)
                    button.text = value.title
                    // A generated id lets checkedRadioButtonId find the button; its tag is the
                    // index into optionValues.
                    button.id = View.generateViewId()
                    button.tag = index
                    group.addView(button)
                }
                group.setOnCheckedChangeListener(ProductQtyChangeListener(this, qty, position, increment, decrement))
            }
            mContentViewBinding.listLayout.addView(row)
        }

        // Custom options, by type.
        for ((position, option) in product.customOptions.withIndex()) {
            container.addView(optionTitle(option.title, option.required == 1))
            val input = customOptionInput(option, position)
            // customOptionViews index equals the option's position in product.customOptions; every
            // reader relies on this.
            customOptionViews.add(input)
            container.addView(input)
        }

        // Grouped items: each with its own quantity, 0 leaving it out.
        for (item in product.groupedData) {
            // The special price is shown when present, otherwise the formatted price.
            container.addView(optionTitle(item.name + "  " + (if (item.specialPrice.isEmpty()) item.formattedPrice else item.specialPrice), false))
            val row = LinearLayoutCompat(this)
            row.orientation = LinearLayoutCompat.HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            val qty = pickerText("")
            // An empty defaultQty starts at "0", which leaves the item out of super_group.
            qty.text = if (item.defaultQty.isEmpty()) "0" else item.defaultQty
            val decrement = pickerText("")
            decrement.text = getString(R.string.decrease_quantity)
            decrement.setOnClickListener(QuantityStepperListener(1, qty))
            val increment = pickerText("")
            increment.text = getString(R.string.increase_quantity)
            increment.setOnClickListener(QuantityStepperListener(0, qty))
            row.addView(decrement)
            row.addView(qty)
            row.addView(increment)
            // In groupedData order, so selectedOptions pairs each quantity with its item by index.
            groupedQtyViews.add(qty)
            container.addView(row)
        }

        // Downloadable links and their samples.
        for (link in product.links.linkData) {
            val check = CheckBox(this)
            // e.g. title "Manual" with price "$3.00" reads "Manual + $3.00"; without a price, just
            // the title.
            check.text = if (link.formattedPrice.isEmpty()) link.linkTitle else link.linkTitle + " + " + link.formattedPrice
            check.setOnCheckedChangeListener { _, _ -> updatePrice() }
            linkChecks.add(check)
            container.addView(check)
        }
        for ((index, sample) in product.samples.linkSampleData.withIndex()) {
            val sampleView = TextView(this)
            sampleView.text = sample.sampleTitle
            sampleView.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
            // The index into linkSampleData.
            sampleView.tag = index
            sampleView.setOnClickListener(ProductSampleClickListener(1, this))
            container.addView(sampleView)
        }
    }

    /** Opened to edit a cart line (extra itemId): its quantity and the values of its custom options, by title. */
    private fun showCartLine(product: Product) {
        // The qty extra replaces the product's quantity before the page is priced.
        intent.getStringExtra("qty")?.let { product.qty = it }
        // Without an options extra, nothing more is restored.
        val lineOptions = intent.getParcelableArrayListExtra<ItemOption>("options") ?: return
        for ((position, option) in product.customOptions.withIndex()) {
            // Matched by the line's label equal to the option title; options the line doesn't
            // mention are skipped.
            val values = lineOptions.firstOrNull { it.label == option.title }?.value ?: continue
            if (position >= customOptionViews.size) {
                break
            }
            // Indices of the values whose titles the line holds; e.g. line values ["Red", "Blue"]
            // against titles [Blue, Green, Red] give [0, 2].
            val chosen = option.optionValues.indices.filter { option.optionValues[it].title in values }
            // Spinner gets +1 for the prompt; radio checks the first match; text takes the first
            // value; checkboxes check every match. Date and time rows and file options are left as
            // they are.
            when (val view = customOptionViews[position]) {
                is Spinner -> chosen.firstOrNull()?.let { view.setSelection(it + 1) }
                is RadioGroup -> chosen.firstOrNull()?.let { (view.getChildAt(it) as RadioButton).isChecked = true }
                is EditText -> view.setText(values.firstOrNull() ?: "")
                is LinearLayoutCompat -> if (option.type == "checkbox" || option.type == "multiple") {
                    chosen.forEach { (view.getChildAt(it) as CheckBox).isChecked = true }
                }
            }
        }
    }

    private fun optionTitle(title: String, required: Boolean): TextView {
        val view = TextView(this)
        // A required option's title ends in " *".
        view.text = if (required) "$title *" else title
        view.setPadding(0, resources.getDimensionPixelSize(R.dimen.spacing_tiny), 0, 0)
        return view
    }

    private fun customOptionInput(option: CustomOption, position: Int): View {
        // Unknown types fall through to a plain text field.
        when (option.type) {
            "drop_down" -> {
                val spinner = Spinner(this)
                val labels = ArrayList<String>()
                labels.add(getString(R.string.please_select))
                option.optionValues.mapTo(labels) { optionValueLabel(it.title, it.formattedDefaultPrice) }
                spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, labels)
                spinner.onItemSelectedListener = ProductSpinnerListener2(this)
                return spinner
            }
            "radio" -> {
                val group = RadioGroup(this)
                for ((index, value) in option.optionValues.withIndex()) {
                    val button = RadioButton(this)
                    button.text = optionValueLabel(value.title, value.formattedDefaultPrice)
                    button.id = View.generateViewId()
                    button.tag = index
                    group.addView(button)
                }
                group.setOnCheckedChangeListener(ProductRadioListener(this))
                return group
            }
            "checkbox", "multiple" -> {
                val column = LinearLayoutCompat(this)
                column.orientation = LinearLayoutCompat.VERTICAL
                for (value in option.optionValues) {
                    val check = CheckBox(this)
                    check.text = optionValueLabel(value.title, value.formattedDefaultPrice)
                    check.setOnCheckedChangeListener { _, _ -> updatePrice() }
                    column.addView(check)
                }
                return column
            }
            "date" -> {
                val calendar = Calendar.getInstance()
                val date = pickerText(getString(R.string.select_date))
                // The date picker writes the chosen date through ProductDateSetListener into the
                // shared calendar and the date text.
                date.setOnClickListener(DatePickerClickListener(this, ProductDateSetListener(this, calendar, date), calendar))
                return pickerRow(date, null, ProductClearTextClickListener(this, date))
            }
            "time" -> {
                val time = pickerText(getString(R.string.select_time))
                time.setOnClickListener(ProductTimePickerClickListener(this, time))
                return pickerRow(time, null, ProductClearTextClickListener(this, time))
            }
            "date_time" -> {
                val calendar = Calendar.getInstance()
                val date = pickerText(getString(R.string.select_date))
                val time = pickerText(getString(R.string.select_time))
                // One calendar and one date listener serve both the date and the time text.
                val dateSetListener = DateSetListener(this, calendar, date, time)
                date.setOnClickListener(DateTimePickerClickListener(0, this, dateSetListener, calendar))
                time.setOnClickListener(DateTimeClickListener(this, time, date, dateSetListener, calendar))
                return pickerRow(date, time, DateTimePickerClickListener(1, this, date, time))
            }
            "file" -> {
                val file = pickerText(getString(R.string.choose_file))
                // The view and its click listener carry the option's position, the key the picked
                // photo is stored under.
                file.tag = position
                file.setOnClickListener(ProductPhotoClickListener(this, position))
                return file
            }
            else -> {
                // "field" and "area": typed text.
                val text = EditText(this)
                // "area" adds the multi-line flag; every other type here gets single-line text.
                text.inputType = if (option.type == "area") InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                else InputType.TYPE_CLASS_TEXT
                return text
            }
        }
    }

    /**
     * e.g. "Gift wrap" and "$2.00" give "Gift wrap + $2.00"; an empty price leaves the title
     * alone.
     */
    private fun optionValueLabel(title: String, formattedPrice: String): String =
        if (formattedPrice.isEmpty()) title else "$title + $formattedPrice"

    private fun pickerText(hint: String): AppCompatTextView {
        val view = AppCompatTextView(this)
        view.hint = hint
        view.setPadding(0, resources.getDimensionPixelSize(R.dimen.spacing_tiny), resources.getDimensionPixelSize(R.dimen.spacing_tiny), 0)
        return view
    }

    /**
     * The clear view is always the last child; selectedOptions reads every child but the last, and
     * customOptionPrice reads child 0.
     */
    private fun pickerRow(first: AppCompatTextView, second: AppCompatTextView?, clear: View.OnClickListener): View {
        val row = LinearLayoutCompat(this)
        row.orientation = LinearLayoutCompat.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.addView(first)
        if (second != null) {
            row.addView(second)
        }
        val clearView = TextView(this)
        clearView.text = getString(R.string.clear)
        clearView.setOnClickListener(clear)
        row.addView(clearView)
        return row
    }

    /**
     * Fills the spinner of configurable level index with the options that match the choices made
     * above it; its first entry is the "choose" prompt.
     */
    fun selectOption(index: Int) {
        // Nothing to fill before a product is bound.
        val product = mContentViewBinding.viewState ?: return
        val attributes = product.configurableData.attributes
        // Past the last level, or a swatch level that has no spinner.
        if (index >= attributes.size || attributeSwatches.containsKey(index)) {
            return
        }
        // null means no level above is chosen yet, so every option is listed.
        var allowed: Set<String>? = null
        for (level in 0 until index) {
            val chosen = chosenAttributeOption(level) ?: continue
            val ids = chosen.products.toSet()
            // Intersects the product ids of each chosen option above; e.g. Red {1,2,3} above, then
            // size S {1,4} stays (shares 1) and M {5} is dropped.
            allowed = allowed?.intersect(ids) ?: ids
        }
        val choices = attributes[index].options.filter { option -> allowed == null || option.products.any { it in allowed } }
        // Spinner entry p maps to choices[p - 1]; chosenAttributeOption reads it back that way.
        attributeChoices[index] = choices
        val labels = ArrayList<String>()
        labels.add(if (product.configurableData.chooseText.isEmpty()) getString(R.string.please_select) else product.configurableData.chooseText)
        choices.mapTo(labels) { it.label }
        // Non-null here: swatch levels have already returned, and every other level got a spinner
        // in buildOptions.
        attributeSpinners[index]!!.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, labels)
    }

    private fun chosenAttributeOption(level: Int): AttributeOption? {
        // A swatch level: the first selected state, mapped through its position into the
        // unfiltered attribute.options.
        attributeSwatches[level]?.let { states ->
            val chosen = states.firstOrNull { it.selected } ?: return null
            return mContentViewBinding.viewState?.configurableData?.attributes?.get(level)?.options?.get(chosen.position)
        }
        // A spinner level: entry 0 is the prompt and yields null, as does any position beyond the
        // choices.
        val position = attributeSpinners[level]!!.selectedItemPosition
        val choices = attributeChoices[level] ?: return null
        return if (position > 0 && position - 1 < choices.size) choices[position - 1] else null
    }

    /** The child product the configurable choices lead to, once every level is chosen. */
    private fun selectedVariant(): String? {
        // Every level must be chosen, or the result is null; e.g. Red {1,2,3} and M {3,5}
        // intersect to {3}, giving "3".
        var variants: Set<String>? = null
        val product = mContentViewBinding.viewState ?: return null
        for (level in product.configurableData.attributes.indices) {
            val chosen = chosenAttributeOption(level) ?: return null
            val ids = chosen.products.toSet()
            variants = variants?.intersect(ids) ?: ids
        }
        // An empty intersection gives null; with several ids left, the first in level 0's order
        // wins, since intersect keeps the receiver's order. A product with no attributes also
        // gives null.
        return variants?.firstOrNull()
    }

    /**
     * The custom options chosen on the page as the add-to-cart params: {"options": {optionId:
     * value}}, the value being the chosen option value's id (several joined by ","), the typed
     * text, the picked date and time, or the picked photo's name. Options left empty are left out.
     */
    fun selectedOptions(): JSONObject {
        val options = JSONObject()
        // Without a product only the empty "options" key is returned; otherwise all five keys are
        // present.
        val product = mContentViewBinding.viewState ?: return JSONObject().put("options", options)
        for ((position, option) in product.customOptions.withIndex()) {
            // Guards against more options than views were built.
            if (position >= customOptionViews.size) {
                break
            }
            val view = customOptionViews[position]
            val value = when (option.type) {
                "drop_down" -> {
                    val selected = (view as Spinner).selectedItemPosition
                    // Subtracts the prompt entry; 0 means nothing chosen.
                    if (selected > 0) option.optionValues[selected - 1].optionTypeId else ""
                }
                "radio" -> {
                    val group = view as RadioGroup
                    val checked = group.findViewById<RadioButton>(group.checkedRadioButtonId)
                    // The checked button's tag is its index into optionValues.
                    if (checked != null) option.optionValues[checked.tag as Int].optionTypeId else ""
                }
                "checkbox", "multiple" -> {
                    // Each checkbox's index equals its value's index; the ids are joined by ",".
                    val column = view as ViewGroup
                    (0 until column.childCount).filter { (column.getChildAt(it) as CheckBox).isChecked }
                        .joinToString(",") { option.optionValues[it].optionTypeId }
                }
                "file" -> selectedPhotos[position]?.lastPathSegment ?: ""
                "date", "time", "date_time" -> {
                    // The date and time texts, empty ones dropped, joined by a space; the clear
                    // view is excluded.
                    val row = view as ViewGroup
                    (0 until row.childCount - 1).map { (row.getChildAt(it) as TextView).text.toString() }
                        .filter { it.isNotEmpty() }.joinToString(" ")
                }
                else -> (view as EditText).text.toString()
            }
            // Empty values are left out, so unanswered options never appear.
            if (value.isNotEmpty()) {
                options.put(option.optionId, value)
            }
        }
        // The configurable choices by attribute id, the bundle's selections with their quantities and
        // the grouped items' quantities.
        val superAttribute = JSONObject()
        for ((level, attribute) in product.configurableData.attributes.withIndex()) {
            // Only chosen levels are sent: attribute id to option id.
            chosenAttributeOption(level)?.let { superAttribute.put(attribute.id, it.id) }
        }
        val bundleOption = JSONObject()
        val bundleQty = JSONObject()
        for ((position, option) in product.bundleOptions.withIndex()) {
            val rows = mContentViewBinding.listLayout
            // Finds the row tagged with this option's position; an option without a row is
            // skipped.
            val row = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.tag == position } ?: continue
            val group = row.findViewById<RadioGroup>(R.id.bundle_option_rg)
            // Radio: the checked button's tag, or -1 when none is checked. Drop-down: position -
            // 1, so the prompt gives -1.
            val selected = if (group != null) group.findViewById<RadioButton>(group.checkedRadioButtonId)?.tag as Int? ?: -1
            else row.findViewById<Spinner>(R.id.dropdown_bundle_option_spinner).selectedItemPosition - 1
            if (selected >= 0) {
                // Only a chosen value is sent, together with the quantity text in its row.
                bundleOption.put(option.optionId, option.optionValues[selected].optionValueId.toString())
                bundleQty.put(option.optionId, row.findViewById<TextView>(R.id.qty_et).text.toString())
            }
        }
        val superGroup = JSONObject()
        for ((index, item) in product.groupedData.withIndex()) {
            // Items without a quantity view count as "0", and "0" is left out.
            val qty = if (index < groupedQtyViews.size) groupedQtyViews[index].text.toString() else "0"
            if (qty != "0") {
                superGroup.put(item.id, qty)
            }
        }
        return JSONObject().put("options", options).put("super_attribute", superAttribute)
            .put("bundle_option", bundleOption).put("bundle_option_qty", bundleQty).put("super_group", superGroup)
    }

    /** Recomputes the price of the product with the options chosen now and shows it. */
    fun updatePrice() {
        val product = mContentViewBinding.viewState ?: return
        // finalPrice is used unless it is 0.0; then the regular price is used.
        var base = if (product.finalPrice != 0.0) product.finalPrice else product.price
        val variant = selectedVariant()
        if (variant != null) {
            // Once every level is chosen, the matching child's final price replaces the base.
            product.configurableData.optionPrices.firstOrNull { it.product.toString() == variant }?.let {
                base = it.finalPrice.amount
            }
        }
        var total = base
        for ((position, option) in product.customOptions.withIndex()) {
            if (position >= customOptionViews.size) {
                break
            }
            // Percent surcharges are taken from this base, after any variant price.
            total += customOptionPrice(option, customOptionViews[position], position, base)
        }
        for ((index, check) in linkChecks.withIndex()) {
            if (check.isChecked) {
                // Link prices are added flat, never as a percent.
                total += product.links.linkData[index].price
            }
        }
        // Bundle selections: each chosen value's price times its quantity.
        val chosen = selectedOptions()
        for (option in product.bundleOptions) {
            // Values are matched by id against selectedOptions' output; a quantity that doesn't
            // parse counts as 0.0.
            val value = option.optionValues.firstOrNull { it.optionValueId.toString() == chosen.getJSONObject("bundle_option").optString(option.optionId) } ?: continue
            total += value.price * (chosen.getJSONObject("bundle_option_qty").optString(option.optionId).toDoubleOrNull() ?: 0.0)
        }
        // Writes into the bound Product itself; invalidateAll rebinds so the new text shows.
        product.formattedFinalPrice = formatPrice(product.priceFormat, total)
        mContentViewBinding.invalidateAll()
    }

    private fun customOptionPrice(option: CustomOption, view: View, position: Int, base: Double): Double {
        // e.g. base 80 with 10 "percent" adds 80 * 10 / 100 = 8.0; any other type adds the amount
        // as it is.
        fun price(amount: Double, type: String) = if (type == "percent") base * amount / 100 else amount
        return when (option.type) {
            "drop_down" -> {
                val selected = (view as Spinner).selectedItemPosition
                if (selected > 0) option.optionValues[selected - 1].let { price(it.defaultPrice, it.defaultPriceType) } else 0.0
            }
            "radio" -> {
                val group = view as RadioGroup
                val checked = group.findViewById<RadioButton>(group.checkedRadioButtonId)
                if (checked != null) option.optionValues[checked.tag as Int].let { price(it.defaultPrice, it.defaultPriceType) } else 0.0
            }
            "checkbox", "multiple" -> {
                var sum = 0.0
                val column = view as ViewGroup
                for (index in 0 until column.childCount) {
                    if ((column.getChildAt(index) as CheckBox).isChecked) {
                        sum += option.optionValues[index].let { price(it.defaultPrice, it.defaultPriceType) }
                    }
                }
                sum
            }
            "file" -> if (selectedPhotos.containsKey(position)) price(option.defaultPrice, option.priceType) else 0.0
            "date", "time", "date_time" -> {
                // Only child 0 is checked: the date text for date and date_time, the time text for
                // time.
                val first = (view as ViewGroup).getChildAt(0) as TextView
                if (first.text.isNotEmpty()) price(option.defaultPrice, option.priceType) else 0.0
            }
            else -> if ((view as EditText).text.isNotEmpty()) price(option.defaultPrice, option.priceType) else 0.0
        }
    }

    /** The store's price pattern with the amount in place of %s, e.g. "$%s" and 12.5 give "$12.50". */
    private fun formatPrice(format: PriceFormat, amount: Double): String {
        // Locale.US keeps "." as the separator before it is swapped; e.g. precision 2 and 12.5
        // give "12.50", and decimal symbol "," makes that "12,50".
        val number = String.format(Locale.US, "%.${format.precision}f", amount)
        val text = if (format.decimalSymbol.isEmpty()) number else number.replace(".", format.decimalSymbol)
        // A pattern without %s yields just the number.
        return if (format.pattern.contains("%s")) format.pattern.replace("%s", text) else text
    }

    // ---- photos of "file" options and samples ----

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Granting request 1003 opens the gallery straight away.
        if (requestCode == 1003 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openGallery(this)
        }
        // The sample that asked for storage downloads once it is allowed.
        if (requestCode == 1004 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Clicks the stored sample again, so its click listener runs a second time now that
            // storage is allowed.
            sampleView?.performClick()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The photo is stored under photoPosition, which must already be set by
        // selectPhotoPosition.
        if (requestCode == 1003 && resultCode == RESULT_OK && data?.data != null) {
            selectedPhotos[photoPosition] = data.data!!
            // The "file" view shows the picked photo's name in place of its hint.
            if (photoPosition < customOptionViews.size) {
                (customOptionViews[photoPosition] as TextView).text = data.data!!.lastPathSegment
            }
            updatePrice()
        }
    }

    /** Drop-down entries tagged with their selection index ("" for the prompt at 0). */
    inner class TaggedItemAdapter(labels: List<String>) :
        ArrayAdapter<String>(this@ProductDetailsActivity, android.R.layout.simple_spinner_dropdown_item, labels) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            // Entry p is tagged p - 1 as a string, so it matches an index into optionValues.
            view.tag = if (position == 0) "" else (position - 1).toString()
            return view
        }
    }

    /** Pages of the product's images and videos; a tap opens them full screen. */
    inner class ProductImagePagerAdapter(private val name: String, private val images: ArrayList<MediaItem>) : PagerAdapter() {
        override fun getCount(): Int = images.size

        /**
         * A page's root view is its own key, since instantiateItem returns that view.
         */
        override fun isViewFromObject(view: View, item: Any): Boolean = view == item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = DataBindingUtil.inflate<YoutubeThumbnailBinding>(
                LayoutInflater.from(this@ProductDetailsActivity), R.layout.item_product_page_view_pager, container, false
            )
            page.setImageModel(images[position])
            page.setTitle(name)
            page.setBadgeCount(position)
            page.setImagePresenter(GalleryLauncher(images))
            page.executePendingBindings()
            // The page adds its view to the container itself, and destroyItem removes the same
            // view.
            container.addView(page.root)
            return page.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }

    companion object {
        @JvmStatic
        fun loadProductDetails(activity: ProductDetailsActivity) {
            // Marks the presenter as loading before the request goes out.
            activity.presenter.loading = true
            getProductPageData(activity, "", activity.productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(ProductDetailsObserver(activity, activity, false))
        }

        /** Samples are saved to storage: asks for the permission first when it is missing. */
        @JvmStatic
        fun canDownloadSample(activity: ProductDetailsActivity): Boolean {
            // Without the permission, asks with code 1004 and returns false;
            // onRequestPermissionsResult then clicks sampleView again once it is granted.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1004)
                return false
            }
            return true
        }

        @JvmStatic
        fun selectPhotoPosition(activity: ProductDetailsActivity, position: Int) {
            // Must come before openGallery, so the result is stored under the right option.
            activity.photoPosition = position
        }

        /** Picks a photo for the "file" option chosen by selectPhotoPosition. */
        @JvmStatic
        fun openGallery(activity: ProductDetailsActivity) {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            // The pick comes back to onActivityResult with request code 1003.
            activity.startActivityForResult(intent, 1003)
        }
    }
}

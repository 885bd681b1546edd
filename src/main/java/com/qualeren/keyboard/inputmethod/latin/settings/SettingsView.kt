/*
 * Shows a settings list inside the keyboard's view area: a RecyclerView whose rows come from a
 * list of SettingItemData, each row kind bound by its own view holder, chosen from the item's Type
 * ordinal. setupView must run first; it clears the views handler, installs this root, registers a
 * lifecycle observer and builds the adapter, and teardownView undoes those steps and closes the
 * editor. New lists arrive through showItems, which link rows also call to move into a nested
 * list. Picker rows open an overlay through the views handler, and input rows bind the editor to
 * their text field.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.BaseView
import app.keyboard.Editor
import app.keyboard.LifecycleOwner
import app.keyboard.ViewsHandler
import app.keyboard.theme.KeyboardThemeDrawables
import app.keyboard.utils.getThemedLayoutInflater
import app.resources.DimenResources
import app.ui.bindings.AbcBarBinding
import databinding.HeaderBinding
import app.ui.bindings.ImageTextBinding
import databinding.InputBinding
import app.ui.bindings.PickerBinding
import app.ui.bindings.SwitchRowBinding
import app.ui.bindings.TwoTextBinding
import com.qualeren.keyboard.framework.internal.ControlScrollLinearLayoutManager
import com.qualeren.keyboard.framework.internal.ExpandableRecyclerView
import com.qualeren.keyboard.inputmethod.latin.settings.SettingItemData.Type
import app.keyboard.styling.ThemeSwitchStyler

class SettingsView(
    private val context: Context,
    private val viewsHandler: ViewsHandler,
    private val editor: Editor,
    private val lifecycleOwner: LifecycleOwner,
    private val styles: KeyboardThemeDrawables,
) : SettingsContract.View {

    /**
     * Assigned from outside the class; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: SettingsContract.Presenter

    /**
     * The adapter reads this list directly for its count, view types and binding, so it changes
     * only through showItems, which notifies the adapter right after the assignment.
     */
    var items: List<SettingItemData> = listOf()
        private set

    /**
     * Inflated once per instance, so every setupView call reuses the same root and RecyclerView.
     */
    private val binding = AbcBarBinding.inflate(context.getThemedLayoutInflater()).apply {
        root.background = styles.backgroundDrawable
        separatorView.background = styles.specialKeyDrawable
    }

    /**
     * Registered in setupView and removed in teardownView; a data change rebinds every row but,
     * unlike showItems, keeps the recycled view pool.
     */
    private val lifecycleListener = object : BaseView {
        override fun onDataChanged() {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The adapter is created on each call and reads `items` through this instance, so later
     * assignments in showItems are seen without building a new adapter.
     */
    override fun setupView() {
        viewsHandler.clear()
        val root = binding.root
        viewsHandler.setRootView(root)
        lifecycleOwner.addObserver(lifecycleListener)

        binding.recyclerView.apply {
            attachViewsHandler(viewsHandler)
            layoutManager = ControlScrollLinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount(): Int {
                    return items.size
                }

                // The view type is the enum ordinal, which onCreateViewHolder turns back into a
                // Type; for example, an item of the third Type constant gives 2, and
                // Type.values()[2] picks its holder.
                override fun getItemViewType(position: Int): Int {
                    return items[position].type.ordinal
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val item = items[position]
                    // The holder was created from this item's Type, so each cast holds only if
                    // every data class reports the Type mapped to its holder; a mismatch throws
                    // ClassCastException.
                    when (holder) {
                        is SettingHeader -> holder.bind(item as SettingItemData.HeaderData)
                        is SettingLink -> holder.bind(item as SettingItemData.LinkData)
                        is SettingChevronLink -> holder.bind(item as SettingItemData.ChevronLinkData)
                        is SettingSwitchItemPref -> holder.bind(item as SettingItemData.SwitchItemPrefData)
                        is SettingSwitchItemLang -> holder.bind(item as SettingItemData.SwitchItemLangData)
                        is SettingSwitchItemDataConsent -> holder.bind(item as SettingItemData.SwitchItemConsentData)
                        is SettingPickerItem -> holder.bind(item as SettingItemData.PickerItemData)
                        is SettingInputItem -> holder.bind(item as SettingItemData.InputData)
                    }
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecyclerView.ViewHolder {
                    // This when is an expression over an enum, so it must cover every Type; adding
                    // a constant will not compile until a holder is added here. Rows inflate with
                    // attachToParent false because RecyclerView attaches them itself.
                    return when (Type.values()[viewType]) {
                        Type.SETTING_LINK_DATA -> SettingLink(ImageTextBinding.inflate(parent.context.getThemedLayoutInflater(), parent, false))
                        Type.SETTING_CHEVRON_LINK_DATA -> SettingChevronLink(ImageTextBinding.inflate(parent.context.getThemedLayoutInflater(), parent, false))
                        Type.SETTING_SWITCH_ITEM_PREF_DATA -> SettingSwitchItemPref(SwitchRowBinding.inflate(parent.context.getThemedLayoutInflater(), parent, false))
                        Type.SETTING_SWITCH_ITEM_LANG_DATA -> SettingSwitchItemLang(SwitchRowBinding.inflate(parent.context.getThemedLayoutInflater(), parent, false))
                        Type.SETTING_SWITCH_ITEM_CONSENT_DATA -> SettingSwitchItemDataConsent(SwitchRowBinding.inflate(parent.context.getThemedLayoutInflater(), parent, false))
                        Type.SETTING_HEADER -> SettingHeader(HeaderBinding.inflate(parent.context.getThemedLayoutInflater(), parent, false))
                        Type.SETTING_PICKER_ITEM_DATA -> SettingPickerItem(TwoTextBinding.inflate(parent.context.getThemedLayoutInflater(), parent, false))
                        Type.SETTINGS_INPUT -> SettingInputItem(InputBinding.inflate(parent.context.getThemedLayoutInflater(), parent, false))
                    }
                }
            }
        }
    }

    /**
     * The observer is removed before the views handler is released, so no data change reaches the
     * adapter after that. Closing the editor ends any binding made by an input row's focus
     * listener.
     */
    override fun teardownView() {
        binding.recyclerView.heightManager.reset()
        lifecycleOwner.removeObserver(lifecycleListener)
        viewsHandler.release()
        editor.close()
        viewsHandler.reset()
        viewsHandler.clear()
    }

    /**
     * Posted to the root's queue, so the notification runs after the current pass; items.size is
     * read when the runnable runs. Rows are rebound in place, and the recycled pool is not
     * cleared.
     */
    override fun refreshView() {
        binding.root.post {
            binding.recyclerView.adapter?.notifyItemRangeChanged(0, items.size)
        }
    }

    /**
     * The recycled pool is dropped, so holders bound to the earlier list are not reused, and every
     * visible row is then rebound from the new list.
     */
    override fun showItems(value: List<SettingItemData>) {
        items = value
        binding.recyclerView.apply {
            recycledViewPool.clear()
            adapter?.notifyDataSetChanged()
        }
    }

    private inner class SettingHeader(private val binding: HeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * getDimension returns pixels, which is why setTextSize below uses COMPLEX_UNIT_PX; both
         * sizes are read once per holder.
         */
        private val defaultTextSize = context.resources.getDimension(DimenResources.headerDefaultTextSize)
        private val emphasizedTextSize = context.resources.getDimension(DimenResources.headerEmphasizedTextSize)

        fun bind(data: SettingItemData.HeaderData) {
            binding.titleView.apply {
                setTextColor(styles.textColorStateList)
                text = data.title
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    if (data.isGreyLabel) emphasizedTextSize else defaultTextSize,
                )
            }
        }
    }

    private inner class SettingLink(private val binding: ImageTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * linkedSettings is invoked at click time, not at bind time, so the nested list reflects
         * state when tapped; the click replaces the whole list through showItems.
         */
        fun bind(data: SettingItemData.LinkData) {
            binding.root.apply {
                background = styles.iconDrawable
                setOnClickListener {
                    showItems(data.linkedSettings.invoke())
                }
            }
            binding.rightIcon.setImageDrawable(data.icon)

            binding.textView.apply {
                setTextColor(styles.textColorStateList)
                text = data.title
            }
            binding.leftIcon.apply {
                // Holders are made per Type, so this icon is never shown on a plain link row and
                // hiding it on each bind needs no matching reset.
                visibility = View.GONE
            }
        }
    }

    private inner class SettingChevronLink(
        private val binding: ImageTextBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Same navigation as a plain link row, but the left icon shows the theme's normal key
         * drawable.
         */
        fun bind(data: SettingItemData.ChevronLinkData) {
            binding.root.apply {
                background = styles.iconDrawable
                setOnClickListener {
                    showItems(data.linkedSettings.invoke())
                }
            }
            binding.rightIcon.setImageDrawable(data.icon)

            binding.textView.apply {
                setTextColor(styles.textColorStateList)
                text = data.title
            }

            binding.leftIcon.apply {
                setImageDrawable(styles.normalKeyDrawable)
            }
        }
    }

    private inner class SettingSwitchItemPref(private val binding: SwitchRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: SettingItemData.SwitchItemPrefData) {
            binding.root.apply {
                background = styles.iconDrawable
            }

            binding.subtitleView.apply {
                setTextColor(styles.textColorStateList)
                text = data.title
            }

            binding.titleView.apply {
                setTextColor(styles.keyTextColorStateList)

                // With a null summary, the earlier text stays in place but is hidden by the
                // visibility line below.
                data.summary?.let {
                    text = it
                }

                visibility = if (data.summary == null) View.GONE else View.VISIBLE
            }

            binding.toggleSwitch.apply {
                ThemeSwitchStyler.style(
                    this,
                    styles.popupDrawable,
                    styles.candidateDrawable,
                    styles.topBarDrawable,
                    styles.specialKeyRippleDrawable,
                )
                // The old listener is removed first, because setting isChecked from valueProvider
                // would otherwise call the switchListener of whatever item this holder showed
                // before.
                setOnCheckedChangeListener(null)
                isChecked = data.valueProvider(data)
            }

            // A tap on the row flips the switch, and that runs the checked listener set below, so
            // row and switch taps take the same path.
            binding.root.setOnClickListener {
                val toggle = binding.toggleSwitch
                toggle.isChecked = !toggle.isChecked
            }

            // Revert the switch when it is disabled or the setting refused the change
            binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (!binding.toggleSwitch.isEnabled || !data.switchListener(data, isChecked)) {
                    // Setting isChecked here runs this listener again with the restored value, so
                    // when the switch is enabled switchListener is also called with that value.
                    binding.toggleSwitch.isChecked = !isChecked
                }
            }
        }
    }

    private inner class SettingSwitchItemLang(private val binding: SwitchRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * enabledProvider is called separately for the title, clickability, enabled state and each
         * click, so its answer can differ between calls.
         */
        fun bind(data: SettingItemData.SwitchItemLangData) {
            binding.root.apply {
                background = styles.iconDrawable
            }

            binding.subtitleView.apply {
                setTextColor(styles.textColorStateList)
                text = data.title

                isEnabled = data.enabledProvider()
            }

            binding.toggleSwitch.apply {
                ThemeSwitchStyler.style(
                    this,
                    styles.popupDrawable,
                    styles.candidateDrawable,
                    styles.topBarDrawable,
                    styles.specialKeyRippleDrawable,
                )

                isClickable = data.enabledProvider()
                isEnabled = data.enabledProvider()
                // No checked listener is used in this row, so setting isChecked here does not
                // reach languageSwitchListener; only clicks do.
                isChecked = data.valueProvider()
            }

            binding.root.setOnClickListener {
                // performClick toggles the switch and runs its click listener even when the switch
                // is not clickable, so the row stays tappable while disabled.
                binding.toggleSwitch.performClick()
            }
            // By the time this runs the switch has already toggled, so isChecked is the new state;
            // when disabled it is flipped back. For example, an unchecked disabled switch goes
            // true, then back to false.
            binding.toggleSwitch.setOnClickListener {
                val toggleSwitch = binding.toggleSwitch

                if (data.enabledProvider()) {
                    data.languageSwitchListener(toggleSwitch.isChecked)
                } else toggleSwitch.isChecked = !toggleSwitch.isChecked
            }
        }
    }

    private inner class SettingSwitchItemDataConsent(private val binding: SwitchRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: SettingItemData.SwitchItemConsentData) {
            binding.root.apply {
                background = styles.iconDrawable
            }

            binding.subtitleView.apply {
                setTextColor(styles.textColorStateList)
                // Size and typeface are set again on every bind, and the second text line is
                // always hidden in consent rows.
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                setTypeface(null, Typeface.NORMAL)
                text = data.title
            }

            binding.titleView.apply {
                visibility = View.GONE
            }

            binding.toggleSwitch.apply {
                ThemeSwitchStyler.style(
                    this,
                    styles.popupDrawable,
                    styles.candidateDrawable,
                    styles.topBarDrawable,
                    styles.specialKeyRippleDrawable,
                )
                // Cleared before setting the state from checkedProvider, so the programmatic value
                // does not call an earlier item's consentListener.
                setOnCheckedChangeListener(null)
                isChecked = data.checkedProvider()
            }

            binding.root.setOnClickListener {
                val toggle = binding.toggleSwitch
                toggle.isChecked = !toggle.isChecked
            }

            // Every change, whether from the row or the switch, goes to consentListener, and
            // nothing here reverts it.
            binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                data.consentListener(isChecked)
            }
        }
    }

    private inner class SettingPickerItem(private val binding: TwoTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the choice waiting for confirmation; it stays empty until the picker value
         * changes.
         */
        private var submitAction: () -> Unit = {}

        fun bind(data: SettingItemData.PickerItemData) {
            binding.root.apply {
                background = styles.iconDrawable
            }

            binding.firstText.apply {
                setTextColor(styles.textColorStateList)
                text = data.title
            }

            binding.secondText.apply {
                setTextColor(styles.textColorStateList)
                // optionIndexProvider must return a valid index into textOptions; with three
                // options, index 2 shows the third and index 3 throws.
                text = data.textOptions[data.optionIndexProvider(data)]
            }

            // A disabled row opens nothing; otherwise a new picker overlay is inflated on each
            // tap.
            binding.root.setOnClickListener { v ->
                if (!v.isEnabled) return@setOnClickListener

                PickerBinding.inflate(context.getThemedLayoutInflater()).apply {
                    listPicker.apply {
                        setSelectedTextColor(styles.keyTextColor)
                        displayedValues = data.textOptions
                        value = data.optionIndexProvider(data)
                        // The chosen value is only applied once the picker is confirmed
                        setOnValueChangeListener {
                            // Each scroll step replaces the pending action, so scrolling 0 to 1 to
                            // 2 leaves only the action for index 2.
                            submitAction = {
                                data.optionSelectListener(data, it)
                                binding.secondText.text = data.textOptions[it]
                            }
                        }
                    }

                    headerLayout.post {
                        // Posted because headerLayout has no measured width until it has been laid
                        // out.
                        unitView.width = headerLayout.measuredWidth
                    }

                    unitView.text = data.title

                    // Dropping the pending action here keeps a cancelled choice from being applied
                    // the next time the picker opens; the views handler is then cleared.
                    fun closePicker() {
                        submitAction = {}
                        viewsHandler.clear()
                    }

                    // Tapping the title or the content area cancels without saving.
                    titleView.setOnClickListener {
                        closePicker()
                    }

                    contentView.setOnClickListener {
                        closePicker()
                    }

                    valueView.setOnClickListener {
                        // Confirming with no scroll runs the empty action, so nothing is saved and
                        // the row text stays the same.
                        submitAction()
                        closePicker()
                    }

                    valueView.setTextColor(styles.accentColor)

                    viewsHandler.show(root)
                }
            }
        }
    }

    private inner class SettingInputItem(private val binding: InputBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept so the next bind can detach this watcher before loading new text.
         */
        private var watcher: TextWatcher? = null

        fun bind(data: SettingItemData.InputData) {
            binding.root.background = styles.iconDrawable

            binding.titleView.setTextColor(styles.textColorStateList)
            binding.titleView.text = data.title

            binding.inputField.apply {
                // Only digits and the minus sign are accepted, while the raw input type asks for a
                // signed numeric keyboard.
                keyListener = DigitsKeyListener.getInstance("0123456789-")
                setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                setTextColor(styles.textColorStateList)
                // The earlier bind's watcher goes first, so setting this item's text saves nothing.
                removeTextChangedListener(watcher)
                // No watcher is attached at this point, so loading the stored value does not call
                // updateSetting.
                setText(data.teamId)
                // When focused, the views handler is hidden and the editor is bound to this field
                // so keyboard input goes into it; teardownView closes the editor.
                setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        viewsHandler.hide()
                        editor.bindInput(this)
                    }
                }

                // A new watcher is made on each bind and captures this bind's data, so edits
                // update the item now shown in this holder.
                watcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Called with the full text on each change; typing "-12" gives three calls
                        // with "-", "-1" and "-12".
                        data.updateSetting.invoke(data, s.toString())
                    }

                    override fun afterTextChanged(s: Editable?) { }
                }
                addTextChangedListener(watcher)
            }
        }
    }
}

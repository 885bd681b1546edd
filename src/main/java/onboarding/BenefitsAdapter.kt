/*
 * Shows a slide's benefits as a list of equal-height rows, each with a title, description and
 * image looked up by name in app resources. SlidesPagerAdapter creates one adapter per page and
 * passes in the RecyclerView it fills. Row height comes from that list's height when a view holder
 * is created. Every position uses view type 1, which onCreateViewHolder turns into a
 * BenefitViewHolder and onBindViewHolder fills through bind.
 */
package onboarding

import androidx.recyclerview.widget.RecyclerView
import app.keyboard.utils.getDrawableId
import app.keyboard.utils.getStringByName
import app.keyboard.utils.getThemedLayoutInflater
import app.ui.bindings.PromoBinding
import com.qualeren.keyboard.framework.kbconfig.internal.KeyboardActivationConfig.Benefit
import com.qualeren.sdk.MochaSdkException
import android.view.ViewGroup

internal class BenefitsAdapter(
    private var items: List<Benefit>,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fixed at construction from items.size, and getItemCount reports this value.
     */
    private val itemCount: Int

    init {
        itemCount = items.size
    }

    override fun getItemCount(): Int = itemCount

    /**
     * Always type 1, the only type onCreateViewHolder accepts; any other value makes it throw.
     */
    override fun getItemViewType(position: Int) : Int {
        return 1;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // RecyclerView binds only positions below getItemCount, so the modulo leaves the index
        // unchanged; for example, position 2 of 3 items stays 2.
        val item = items[position % itemCount]
        when (holder) {
            is BenefitViewHolder -> holder.bind(item)
            else -> throw MochaSdkException("Unknown holder: $holder for position: $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context

        val inflater = context.getThemedLayoutInflater()

        return when (viewType) {
            1 -> {
                val vh = PromoBinding.inflate(inflater, parent, false).let {
                    val h = BenefitViewHolder(it)
                    // Each item takes a third of the list's height.
                    val itemLayoutParams = h.binding.root.layoutParams
                    // Read once per holder with integer division: a 900 px list gives 300 px rows
                    // and a 1000 px list gives 333 px rows. Holders created before the list has a
                    // height get height 0.
                    itemLayoutParams.height = recyclerView.height / 3
                    h.binding.root.layoutParams = itemLayoutParams
                    h
                }
                vh
            }
            else -> {
                throw MochaSdkException("onCreateViewHolder::Unsupported view type: $viewType")
            }
        }
    }

    internal class BenefitViewHolder(val binding: PromoBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A null title or description clears that text, while a null asset leaves the image view
         * as it was.
         */
        fun bind(item: Benefit) {
            binding.titleView.text =
                item.title?.let { binding.root.resources.getStringByName(binding.root.context, it) }
            binding.descriptionView.text =
                item.description?.let { binding.root.resources.getStringByName(binding.root.context, it) }

            item.asset?.let { it ->
                binding.imageView.setImageResource(
                        binding.root.resources.getDrawableId(binding.root.context, it)
                )
            }
        }
    }
}

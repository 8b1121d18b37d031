/*
 * Shows a dialog fragment with a title, a message and up to three buttons, configured through the
 * nested Builder before display. The Builder writes straight into a single fragment instance and
 * stores the FragmentManager that show() needs. When the view is created, the stored texts are
 * copied into the inflated binding. A button with empty text is hidden; otherwise it is labeled
 * and wired to its action, which is passed index 0, 1 or 2.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import databinding.DialogMessageBinding
import utils.ViewUtils

class MessageDialogFragment : BaseDialogFragment() {
    private lateinit var binding: DialogMessageBinding

    /**
     * Set only by the Builder's init; show() throws IllegalStateException while it is null.
     */
    private var fragmentManager: FragmentManager? = null
    private var title: String = ""
    private var message: String = ""
    private var button1Text: String = ""
    private var button2Text: String = ""
    private var button3Text: String = ""
    private var button1Action: ((dialog: Dialog?, which: Int) -> Unit)? = null
    private var button2Action: ((dialog: Dialog?, which: Int) -> Unit)? = null
    private var button3Action: ((dialog: Dialog?, which: Int) -> Unit)? = null


    private fun onButton1Clicked(view: View) {
        // Passes the fragment's current Dialog, which may be null, and 0 as which.
        button1Action?.invoke(dialog, 0)
    }

    private fun onButton2Clicked(view: View) {
        button2Action?.invoke(dialog, 1)
    }

    private fun onButton3Clicked(view: View) {
        button3Action?.invoke(dialog, 2)
    }

    fun show() {
        // Fails fast without a manager; otherwise shows with a null tag.
        fragmentManager.let {
            it ?: throw IllegalStateException("No FragmentManager Provided")
            show(it, null)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the returned root is attached by the
        // fragment framework.
        binding = DialogMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = this.title
        binding.message.text = this.message
        if (this.button1Text.isEmpty()) {
            ViewUtils.hide(binding.button1)
        } else {
            ViewUtils.show(binding.button1)
            binding.button1.text = this.button1Text
            binding.button1.setOnClickListener { this.onButton1Clicked(it) }
        }
        // A dialog with exactly this title uses gone rather than hide for the second button,
        // whatever button2Text holds.
        if (this.title == "Are you still watching?") {
            ViewUtils.gone(binding.button2)
        } else if (this.button2Text.isEmpty()) {
            ViewUtils.hide(binding.button2)
        } else {
            ViewUtils.show(binding.button2)
            binding.button2.text = this.button2Text
            binding.button2.setOnClickListener { this.onButton2Clicked(it) }
        }

        if (this.button3Text.isEmpty()) {
            ViewUtils.hide(binding.button3)
        } else {
            ViewUtils.show(binding.button3)
            binding.button3.text = this.button3Text
            binding.button3.setOnClickListener { this.onButton3Clicked(it) }
        }
    }

    fun setMessage(message: String) {
        // binding is lateinit, so before onCreateView this throws and is caught, but the message
        // is already stored and onViewCreated applies it later.
        try {
            this.message = message
            binding.message.text = this.message
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each Builder owns one fragment, so repeated build() or show() calls return or show the same
     * instance.
     */
    class Builder(private val manager: FragmentManager) {
        private var dialog: MessageDialogFragment = MessageDialogFragment()
        fun message(message: String): Builder {
            dialog.message = message
            return this
        }

        fun button2(
            text: String,
            action: ((dialog: Dialog?, which: Int) -> Unit)?
        ): Builder {
            dialog.button2Text = text
            dialog.button2Action = action
            return this
        }

        fun button1(
            text: String,
            action: ((dialog: Dialog?, which: Int) -> Unit)?
        ): Builder {
            dialog.button1Text = text
            dialog.button1Action = action
            return this
        }

        fun title(title: String): Builder {
            dialog.title = title
            return this
        }

        fun build(): MessageDialogFragment {
            return dialog
        }

        fun cancelable(value: Boolean): Builder {
            // isCancelable is the DialogFragment property that controls whether back presses or
            // outside touches dismiss the dialog.
            dialog.isCancelable = value
            return this
        }

        fun show() {
            dialog.show()
        }

        init {
            // Runs at construction, so the fragment returned by build() already has its manager
            // for show().
            dialog.fragmentManager = manager
        }
    }
}

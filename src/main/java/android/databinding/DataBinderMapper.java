/*
 * Maps layouts to their generated bindings for DataBindingUtil. getDataBinder turns a layout id
 * and its inflated root into the matching binding by calling that binding's static bind.
 * getLayoutId turns a root view's tag back into a layout id, so a binding can be found from a view
 * alone. convertBrIdToString gives the name behind a BR id. A layout added to one switch but not
 * the other can be bound from its id but not found from its tag.
 */
package android.databinding;

import android.view.View;

import com.telvenia.message.messageapplication.R;
import com.telvenia.message.messageapplication.databinding.ActivityAbuoutBinding;
import com.telvenia.message.messageapplication.databinding.ActivityHistoryListBinding;
import com.telvenia.message.messageapplication.databinding.ActivityLaunchBinding;
import com.telvenia.message.messageapplication.databinding.ActivityLoginBinding;
import com.telvenia.message.messageapplication.databinding.ActivityMessageDetailBinding;
import com.telvenia.message.messageapplication.databinding.ActivityMessageListBinding;
import com.telvenia.message.messageapplication.databinding.ActivityMineBinding;
import com.telvenia.message.messageapplication.databinding.ItemMessageBinding;
import com.telvenia.message.messageapplication.databinding.TitleViewBinding;

/**
 * The app's mapper that DataBindingUtil asks for a layout's binding: from a layout id to its binding
 * class, from a root tag ("layout/NAME_0") to the layout id, and from a BR id to its name.
 */
public class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;
    /** BR's names, indexed by id. */
    private static final String[] BR_KEYS = new String[]{"_all", "model", "viewModel"};

    public DataBinderMapper() {
    }

    /**
     * Each case hands the view to that binding's bind, which throws if the view's tag is not the
     * matching "layout/NAME_0" root tag; an id that is not listed gives null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_abuout:
                return ActivityAbuoutBinding.bind(view, bindingComponent);
            case R.layout.activity_history_list:
                return ActivityHistoryListBinding.bind(view, bindingComponent);
            case R.layout.activity_launch:
                return ActivityLaunchBinding.bind(view, bindingComponent);
            case R.layout.activity_login:
                return ActivityLoginBinding.bind(view, bindingComponent);
            case R.layout.activity_message_detail:
                return ActivityMessageDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_message_list:
                return ActivityMessageListBinding.bind(view, bindingComponent);
            case R.layout.activity_mine:
                return ActivityMineBinding.bind(view, bindingComponent);
            case R.layout.item_message:
                return ItemMessageBinding.bind(view, bindingComponent);
            case R.layout.title_view:
                return TitleViewBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * No layout here has a merge root, so no binding spans several views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        // Checked first because a switch on a null String throws NullPointerException; an untagged
        // view therefore maps to 0, the same as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // The "_0" tags are the ones each binding's bind expects on its root. For example
        // "layout/item_message_0" gives R.layout.item_message, while "layout/item_message" or any
        // other string gives 0.
        switch (tag) {
            case "layout/activity_abuout_0":
                return R.layout.activity_abuout;
            case "layout/activity_history_list_0":
                return R.layout.activity_history_list;
            case "layout/activity_launch_0":
                return R.layout.activity_launch;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_message_detail_0":
                return R.layout.activity_message_detail;
            case "layout/activity_message_list_0":
                return R.layout.activity_message_list;
            case "layout/activity_mine_0":
                return R.layout.activity_mine;
            case "layout/item_message_0":
                return R.layout.item_message;
            case "layout/title_view_0":
                return R.layout.title_view;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // Ids run 0 to 2 here: 1 gives "model" and 2 gives "viewModel". A negative id, or 3 and
        // up, gives null instead of an ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= BR_KEYS.length) {
            return null;
        }
        return BR_KEYS[id];
    }
}

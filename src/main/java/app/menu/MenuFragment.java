/*
 * Drives a home screen with a slide-in left menu list and a content area whose child fragment is
 * swapped as menus are chosen. MenuItemBinder pushes every row focus change into menuSubject.
 * After a 250 ms debounce on the main thread, the fragment calls the subclass's onMenuSelected and
 * records the row position in its arguments under "menu", which setMenus later reads to restore
 * the selection. Key events go first to the current side content fragment; if unhandled, they open
 * or close the left menu, but only when the access checker allows it. onCreateView must run before
 * any binding accessor, since both bindings are set there.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import app.home.adapters.MenuAdapter;
import player.MiniPlayer;
import side.SideContentFragment;

import com.brabetor.core.common.DateUtils;
import com.brabetor.core.data.Menu;
import com.brabetor.core.data.UserInfo;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.view.FRecyclerView;
import com.brabetor.ltq.view.VideoView;

import databinding.HomeBinding;
import databinding.MenuBinding;
import databinding.MenuItemBinding;

import utils.AccessChecker;
import utils.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.q4uthreeltq2.ltq.R;

@SuppressWarnings("rawtypes")
public abstract class MenuFragment extends ContentFragment {

    public HomeBinding binding;
    public MenuBinding menuBinding;
    /**
     * View passed to ViewUtils when the left menu slides in or out; stays null until a subclass
     * calls setLastFocusedView.
     */
    private View lastFocusedView;
    /**
     * Carries (row binding, menu, hasFocus) triples from MenuItemBinder into the debounced chain
     * built in the constructor.
     */
    private final PublishSubject menuSubject;
    private final Lazy menuAdapter;
    /**
     * Id of the menu whose content was last selected; -1 when none has been chosen yet.
     */
    private int selectedMenuId;
    private final Lazy userInfo;
    private final Lazy accessChecker;
    private final Lazy isTv;

    /**
     * Builds the focus pipeline and the lazy members. Debounce keeps only the last event of a
     * burst: if focus moves A→B→C within 250 ms, the losses and gains in between are dropped and
     * only C's gain reaches the listener, so fast scrolling does not switch content for every row
     * passed.
     */
    public MenuFragment() {

        PublishSubject subject = PublishSubject.create();
        Observable observable = subject
                .debounce(250L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());

        final class MenuFocusListener extends Lambda implements Function1 {

            MenuFocusListener() {
                super(1);
            }

            /**
             * Acts only on a focus gain for a menu other than the selected one, so refocusing the
             * current row, or a burst ending on a focus loss, changes nothing. onMenuSelected runs
             * before selectedMenuId is updated, so during that call getSelectedMenuId() still
             * returns the previous id.
             */
            public final void handle(Triple triple) {
                final MenuItemBinding itemBinding = (MenuItemBinding) triple.getFirst();
                final Menu menu = (Menu) triple.getSecond();
                final boolean isFocused = (Boolean) triple.getThird();

                final boolean shouldProceed = isFocused && MenuFragment.this.getSelectedMenuId() != menu.getId();
                if (shouldProceed) {

                    MenuFragment.this.onMenuSelected(menu, 0);

                    // When getArguments() yields null a new Bundle is set and the arguments are read again;
                    // the position is stored only if that second read is non-null.
                    if (MenuFragment.this.getArguments() == null) {
                        final Bundle newBundle = new Bundle();
                        MenuFragment.this.setArguments(newBundle);
                    }
                    final Bundle state = MenuFragment.this.getArguments();
                    if (state != null) state.putInt("menu", getMenuPosition(MenuFragment.this, menu));

                    MenuFragment.this.setSelectedMenuId(menu.getId());
                }
            }

            @Override
            public Object invoke(Object value) {
                this.handle((Triple) value);
                return Unit.INSTANCE;
            }

        }

        Function1 listener = new MenuFocusListener();
        // Focus changes of the menu items are debounced before the content is switched
        observable.subscribe(o -> invokeOnChange(listener, o));

        // Kept so MenuItemBinder can reach it through getMenuSubject; it is the same instance the
        // debounced chain above listens to.
        this.menuSubject = subject;

        final class AdapterFactory extends Lambda implements Function0 {

            AdapterFactory() {
                super(0);
            }

            public final MenuAdapter handle() {
                // Pairs the shared row inflater with a binder tied to this fragment, so row events
                // are routed back here.
                return new MenuAdapter(MenuItemInflater.instance, new MenuItemBinder(MenuFragment.this));
            }

            @Override
            public Object invoke() {
                return this.handle();
            }

        }

        // The adapter is built on the first getMenuAdapter call and reused for the fragment's
        // lifetime.
        this.menuAdapter = LazyKt.lazy(new AdapterFactory());
        // Starts with no selection, so the first focus gain on a row whose id is not -1 passes the
        // check in handle.
        this.selectedMenuId = -1;
        // User info is read once, on the first getUserInfo call, and then cached for this
        // fragment.
        this.userInfo = LazyKt.lazy(UserInfoProvider.instance);

        final class AccessCheckerFactory extends Lambda implements Function0 {

            AccessCheckerFactory() {
                super(0);
            }

            public final AccessChecker handle() {
                // getContext() is read on first access, so the first getAccessChecker call must
                // come while the fragment is attached; otherwise the checker is built with a null
                // context and keeps it.
                return new AccessChecker(MenuFragment.this.getContext());
            }

            @Override
            public Object invoke() {
                return this.handle();
            }

        }

        this.accessChecker = LazyKt.lazy(new AccessCheckerFactory());

        final class IsTvFactory extends Lambda implements Function0 {

            IsTvFactory() {
                super(0);
            }

            public final Boolean handle() {
                // Fragment.getResources() needs an attached context, so the first isTv() call must
                // come after attach; the flag is cached afterwards.
                return MenuFragment.this.getResources().getBoolean(R.bool.isTV);
            }

            @Override
            public Object invoke() {
                return this.handle();
            }

        }

        this.isTv = LazyKt.lazy(new IsTvFactory());

    }

    /**
     * Linear scan by id, skipping null entries, returning the first match's index or -1. Example:
     * rows with ids 5, 7, 9 and a menu with id 9 give 2; an id not in the list gives -1.
     */
    private final int findMenuPosition(Menu menu) {
        final List list = this.getMenuAdapter().getCurrentList();
        Intrinsics.checkNotNullExpressionValue(list, "menuAdapter.currentList");
        int index = 0;
        for (final Menu item : (List<Menu>) list) {
            final boolean found = item != null && item.getId() == menu.getId();
            if (found) return index;
            ++index;
        }
        return -1;
    }

    public abstract void onButton1Click(View v);

    public abstract void onButton2Click(View v);

    public abstract void onButton3Click(View v);

    /**
     * Unlike buttons 1 to 3, the fourth button is optional: by default a click does nothing beyond
     * the null check.
     */
    public void onButton4Click(View v) {
        Intrinsics.checkNotNullParameter(v, "view");
    }

    public abstract void onMenuItemClick(Menu menu, View v);

    public abstract void onMenuSelected(Menu menu, int selectedIndex);

    /**
     * Uses the left menu's current visibility to decide the direction, so each call reverses the
     * previous state. The side content fragment is told about the change through the callback
     * handed to ViewUtils.
     */
    private final void toggleLeftMenu() {
        final HomeBinding binding = this.getBinding();
        ConstraintLayout leftMenu = binding.leftmenu;
        Intrinsics.checkNotNullExpressionValue(leftMenu, "leftmenu");
        if (ViewUtils.isVisible(leftMenu)) {
            ConstraintLayout leftMenuView = binding.leftmenu;
            Intrinsics.checkNotNullExpressionValue(leftMenuView, "leftmenu");

            final class CloseAction extends Lambda implements Function0 {

                CloseAction() {
                    super(0);
                }

                public final void execute() {
                    final SideContentFragment sideContent = MenuFragment.this.getCurrentContentFragment();
                    if (sideContent != null) sideContent.onLeftMenuHidden();
                }

                @Override
                public Object invoke() {
                    this.execute();
                    return Unit.INSTANCE;
                }

            }

            // On closing, the current side content fragment, if any, gets onLeftMenuHidden.
            ViewUtils.slideOut(leftMenuView, this.lastFocusedView, new CloseAction());
        } else {
            ConstraintLayout leftMenuView2 = binding.leftmenu;
            Intrinsics.checkNotNullExpressionValue(leftMenuView2, "leftmenu");

            final class OpenAction extends Lambda implements Function1 {

                OpenAction() {
                    super(1);
                }

                public final void execute(Unit it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Focus is moved into the menu list so D-pad input lands on the rows once the
                    // menu is open.
                    MenuFragment.this.getMenuBinding().menuList.requestFocus();

                    final SideContentFragment sideContent = MenuFragment.this.getCurrentContentFragment();
                    if (sideContent != null) sideContent.onLeftMenuShown();
                }

                @Override
                public Object invoke(final Object p1) {
                    this.execute((Unit) p1);
                    return Unit.INSTANCE;
                }

            }

            // The menu opens to the _150sdp dimension, read in pixels from resources at each call.
            ViewUtils.slideIn(leftMenuView2, this.getResources().getDimensionPixelOffset(R.dimen._150sdp), this.lastFocusedView, new OpenAction());
        }
    }

    private final MenuAdapter getMenuAdapter() {
        return (MenuAdapter) this.menuAdapter.getValue();
    }

    public AccessChecker getAccessChecker() {
        return (AccessChecker) this.accessChecker.getValue();
    }

    protected final int getSelectedMenuId() {
        return this.selectedMenuId;
    }

    protected final void setSelectedMenuId(final int selectedMenuId) {
        this.selectedMenuId = selectedMenuId;
    }

    private final boolean isTv() {
        return (Boolean) this.isTv.getValue();
    }

    private static void invokeOnChange(Function1 listener, Object p1) {
        listener.invoke(p1);
    }

    /**
     * Static accessors let MenuItemBinder and the focus listener reach the private subject and
     * position lookup.
     */
    public static final PublishSubject getMenuSubject(final MenuFragment fragment) {
        return fragment.menuSubject;
    }

    public static final int getMenuPosition(final MenuFragment fragment, final Menu menu) {
        return fragment.findMenuPosition(menu);
    }

    public final UserInfo getUserInfo() {
        return (UserInfo) this.userInfo.getValue();
    }

    /**
     * Sets both bindings; menuBinding is the layout included in the home binding, so it stays
     * valid only as long as that binding.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final HomeBinding binding = HomeBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        this.setBinding(binding);
        final MenuBinding includedId = this.getBinding().includedId;
        Intrinsics.checkNotNullExpressionValue(includedId, "binding.includedId");
        this.setMenuBinding(includedId);
        return this.getBinding().getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The base class runs first, before any view setup here.
        super.onViewCreated(view, savedInstanceState);
        final HomeBinding binding = this.getBinding();
        final FrameLayout videoBg = binding.videoBg;
        Intrinsics.checkNotNullExpressionValue(videoBg, "videoBg");
        // The video background starts hidden and appears only after showVideoBg.
        ViewUtils.gone(videoBg);
        final HomeActivity activity = this.getHomeActivity();
        // The host activity is told once the menu view exists, if this fragment sits in a
        // HomeActivity.
        if (activity != null) activity.onHomeMenuCreated();
        final MenuBinding menuBinding = this.getMenuBinding();
        final FRecyclerView fRecyclerView = menuBinding.menuList;
        final Context context = fRecyclerView.getContext();
        fRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list gets a vertical LinearLayoutManager and wrapping enabled.
        fRecyclerView.setWrappable(true);
        fRecyclerView.setAdapter(this.getMenuAdapter());
        final ImageView btn1 = menuBinding.btn1;
        Intrinsics.checkNotNullExpressionValue(btn1, "btn1");
        // Buttons 1 to 3 are made invisible, keeping their layout space, while button 4 is set to
        // gone and takes none; subclasses reveal them through the setButtonNIcon methods.
        ViewUtils.invisible(btn1);
        final ImageView btn2 = menuBinding.btn2;
        Intrinsics.checkNotNullExpressionValue(btn2, "btn2");
        ViewUtils.invisible(btn2);
        final ImageView btn3 = menuBinding.btn3;
        Intrinsics.checkNotNullExpressionValue(btn3, "btn3");
        ViewUtils.invisible(btn3);
        final ImageView button4 = menuBinding.btn4;
        Intrinsics.checkNotNullExpressionValue(button4, "btn4");
        ViewUtils.gone(button4);

        menuBinding.btn1.setOnClickListener(v -> onButton1Clicked(this, v));
        menuBinding.btn2.setOnClickListener(v -> onButton2Clicked(this, v));
        menuBinding.btn3.setOnClickListener(v -> onButton3Clicked(this, v));
        menuBinding.btn4.setOnClickListener(v -> onButton4Clicked(this, v));

        final String subscriptionText;
        // The expiry is kept in seconds and multiplied by 1000 for milliseconds; for example,
        // 86400 becomes 86400000. Zero or a negative value is shown as unlimited.
        if (this.getUserInfo().getExpDate() > 0L) {
            subscriptionText = "Your subscription ends on " + DateUtils.formatDate(this.getUserInfo().getExpDate() * 1000L, "dd/MM/yyyy");
        } else {
            subscriptionText = "Your subscription is unlimited";
        }
        binding.txtSubscription.setText(subscriptionText);

        // The menu button is shown only with access and off TV. On TV the left menu is reached
        // through D-pad keys in onKeyDown.
        final boolean enabled = this.getAccessChecker().hasAccess() && !this.isTv();
        if (enabled) {
            final ImageView btnMenu = binding.btnMenu;
            Intrinsics.checkNotNullExpressionValue(btnMenu, "btnMenu");
            ViewUtils.visible(btnMenu);
            binding.btnMenu.setOnClickListener(v -> MenuFragment.onMenuButtonClicked(this, v));
        } else {
            final ImageView btnMenu2 = binding.btnMenu;
            Intrinsics.checkNotNullExpressionValue(btnMenu2, "btnMenu");
            ViewUtils.gone(btnMenu2);
        }
    }

    /**
     * Throws if read before onCreateView has set the binding; the trailing return is never
     * reached.
     */
    public final HomeBinding getBinding() {
        final HomeBinding binding = this.binding;
        if (binding != null) return binding;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(final HomeBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public final MenuBinding getMenuBinding() {
        final MenuBinding binding = this.menuBinding;
        if (binding != null) return binding;
        Intrinsics.throwUninitializedPropertyAccessException("menuBinding");
        return null;
    }

    public final void setMenuBinding(final MenuBinding menuBinding) {
        Intrinsics.checkNotNullParameter(menuBinding, "<set-?>");
        this.menuBinding = menuBinding;
    }

    public final void setTitle(final String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.getMenuBinding().txtTitle.setText(title);
    }

    /**
     * -1 means no icon and clears the image; any other value is used as a drawable resource id.
     */
    public final void setIconResource(final int iconResource) {
        final ImageView icon = this.getBinding().imgIcon;
        if (iconResource != -1) icon.setImageResource(iconResource);
        else icon.setImageDrawable(null);
    }

    /**
     * A null icon or visible=false leaves btn1 invisible. Only a non-null icon with visible=true
     * shows the button and sets its image. Buttons 2 and 3 follow the same rules.
     */
    public final void setButton1Icon(final Integer icon, final boolean visible) {
        final MenuBinding binding = this.getMenuBinding();
        if (icon != null) {
            Object o;
            if (visible) {
                final ImageView button = binding.btn1;
                Intrinsics.checkNotNullExpressionValue(button, "btn1");
                ViewUtils.visible(button);
                binding.btn1.setImageResource(icon);
                o = Unit.INSTANCE;
            } else {
                final ImageView button = binding.btn1;
                Intrinsics.checkNotNullExpressionValue(button, "btn1");
                o = ViewUtils.invisible(button);
            }
            if (o != null) return;
        }
        final ImageView button = binding.btn1;
        Intrinsics.checkNotNullExpressionValue(button, "btn1");
        ViewUtils.invisible(button);
    }

    public final void setButton2Icon(final Integer icon, final boolean visible) {
        final MenuBinding binding = this.getMenuBinding();
        if (icon != null) {
            Object o;
            if (visible) {
                final ImageView button = binding.btn2;
                Intrinsics.checkNotNullExpressionValue(button, "btn2");
                ViewUtils.visible(button);
                binding.btn2.setImageResource(icon);
                o = Unit.INSTANCE;
            } else {
                final ImageView button = binding.btn2;
                Intrinsics.checkNotNullExpressionValue(button, "btn2");
                o = ViewUtils.invisible(button);
            }
            if (o != null) return;
        }
        final ImageView button = binding.btn2;
        Intrinsics.checkNotNullExpressionValue(button, "btn2");
        ViewUtils.invisible(button);
    }

    public final void setButton3Icon(final Integer icon, final boolean visible) {
        final MenuBinding binding = this.getMenuBinding();
        if (icon != null) {
            Object o;
            if (visible) {
                final ImageView button = binding.btn3;
                Intrinsics.checkNotNullExpressionValue(button, "btn3");
                ViewUtils.visible(button);
                binding.btn3.setImageResource(icon);
                o = Unit.INSTANCE;
            } else {
                final ImageView button = binding.btn3;
                Intrinsics.checkNotNullExpressionValue(button, "btn3");
                o = ViewUtils.invisible(button);
            }
            if (o != null) return;
        }
        final ImageView button = binding.btn3;
        Intrinsics.checkNotNullExpressionValue(button, "btn3");
        ViewUtils.invisible(button);
    }

    /**
     * Same rules as buttons 1 to 3, but hiding uses gone, so a hidden btn4 frees its layout space.
     */
    public final void setButton4Icon(final Integer icon, final boolean visible) {
        final MenuBinding binding = this.getMenuBinding();
        if (icon != null) {
            Object o;
            if (visible) {
                final ImageView button = binding.btn4;
                Intrinsics.checkNotNullExpressionValue(button, "btn4");
                ViewUtils.visible(button);
                binding.btn4.setImageResource(icon);
                o = Unit.INSTANCE;
            } else {
                final ImageView button = binding.btn4;
                Intrinsics.checkNotNullExpressionValue(button, "btn4");
                o = ViewUtils.gone(button);
            }
            if (o != null) return;
        }
        final ImageView button = binding.btn4;
        Intrinsics.checkNotNullExpressionValue(button, "btn4");
        ViewUtils.gone(button);
    }

    /**
     * New arguments reach the child only if the fragment in mainContent is a ContentFragment;
     * otherwise they are dropped.
     */
    public final void passArgsToChild(final Bundle args) {
        Intrinsics.checkNotNullParameter(args, "args");

        final Fragment fragment = this.getChildFragmentManager().findFragmentById(R.id.mainContent);
        final ContentFragment contentFragment = fragment instanceof ContentFragment ? (ContentFragment) fragment : null;
        if (contentFragment != null) contentFragment.onNewArguments(args);
    }

    /**
     * Restores selection from the "menu" position stored by a focus change or click. Bundle.getInt
     * returns 0 for a missing key, so only null arguments give -1, and any negative index selects the
     * first item. A position past the end of the list selects no menu id.
     */
    public final void setMenus(final List<Menu> menus) {
        Intrinsics.checkNotNullParameter(menus, "menus");
        this.getMenuAdapter().submitList(menus);

        final Bundle state = this.getArguments();
        final int index = state != null ? state.getInt("menu") : -1;
        if (index >= 0) {
            final Menu menu = (Menu) CollectionsKt.getOrNull(this.getMenuAdapter().getCurrentList(), index);
            this.selectedMenuId = menu != null ? menu.getId() : -1;
        }
        this.selectMenu(index < 0 ? 0 : index, true);
    }

    /**
     * The menu button simply toggles the left menu; the clicked view is not used.
     */
    private static void onMenuButtonClicked(final MenuFragment this$0, final View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.toggleLeftMenu();
    }

    /**
     * Each button click is forwarded to the matching subclass handler.
     */
    private static void onButton1Clicked(final MenuFragment this$0, final View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.onButton1Click(it);
    }

    private static void onButton2Clicked(final MenuFragment this$0, final View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.onButton2Click(it);
    }

    private static void onButton3Clicked(final MenuFragment this$0, final View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.onButton3Click(it);
    }

    private static void onButton4Clicked(final MenuFragment this$0, final View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.onButton4Click(it);
    }

    private static void onFocusDelayed() {
    }

    /**
     * Focus moves only when the list returns a holder for index; otherwise nothing is
     * focused.
     */
    private static void focusItemAt(final FRecyclerView menuList, final int index) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out yet, which
        // is why selectMenu posts this call after scrolling.
        Intrinsics.checkNotNullParameter(menuList, "$this_apply");
        final RecyclerView.ViewHolder holder = menuList.findViewHolderForAdapterPosition(index);
        if (holder != null) {
            final View view = holder.itemView;
            if (view != null) view.requestFocus();
        }
        menuList.postDelayed(() -> {
            onFocusDelayed();
        }, 500L);
    }

    /**
     * Bit 2 of mask forces keepContent to true; with mask 2, for example, selectMenu gets true
     * whatever value was passed. A non-null handler throws.
     */
    public static void selectMenuDefault(final MenuFragment fragment, int index, boolean keepContent, int mask, Object handler) {
        if (handler != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: selectMenu");
        if ((mask & 2) != 0) keepContent = true;
        fragment.selectMenu(index, keepContent);
    }

    /**
     * The list scrolls to index at once; the focus request for the same index is posted to run 100
     * ms later.
     */
    public final void selectMenu(int index, final boolean keepContent) {
        // The 100 ms delay gives the list time to lay out the row after scrollToPosition, so
        // focusItemAt can find its holder.
        final List list = this.getMenuAdapter().getCurrentList();
        Intrinsics.checkNotNullExpressionValue(list, "menuAdapter.currentList");
        final Menu menu = (Menu) CollectionsKt.getOrNull(list, index);
        final FRecyclerView menuList = this.getMenuBinding().menuList;
        menuList.scrollToPosition(index);
        menuList.postDelayed(() -> focusItemAt(menuList, index), 100L);
    }

    public final void setLastFocusedView(View lastFocusedView) {
        this.lastFocusedView = lastFocusedView;
    }

    public final void showVideoBg() {
        final FrameLayout videoBg = this.getBinding().videoBg;
        Intrinsics.checkNotNullExpressionValue(videoBg, "binding.videoBg");
        ViewUtils.visible(videoBg);
    }

    /**
     * Pauses the player through the activity and hides the video background before swapping the
     * child in mainContent.
     */
    public final void showChildFragment(final Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        final HomeActivity activity = this.getHomeActivity();
        if (activity != null) activity.setPlayerActive(false);

        final FrameLayout videoBg = this.getBinding().videoBg;
        Intrinsics.checkNotNullExpressionValue(videoBg, "binding.videoBg");
        ViewUtils.gone(videoBg);
        final FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction().replace(R.id.mainContent, fragment);
        Intrinsics.checkNotNullExpressionValue(transaction, "childFragmentManager\n   …id.mainContent, fragment)");
        // commit() runs the replacement later on the main thread, so getCurrentContentFragment
        // called right after may still return the previous child.
        transaction.commit();
    }

    /**
     * Re-runs selection for the stored id with mask 2, so onMenuSelected receives -1 as the index.
     * It does nothing when selectedMenuId is -1 and no row has that id.
     */
    public final void reselectCurrentMenu() {
        final Menu currentMenu = this.findMenuById(this.selectedMenuId);
        if (currentMenu != null) MenuFragment.onMenuSelectedDefault(this, currentMenu, 0, 2, null);
    }

    /**
     * Returns the first row with the given id, skipping null entries, or null when none matches.
     */
    private final Menu findMenuById(int menuId) {
        final Iterable<Menu> menus = (Iterable<Menu>) (List) this.getMenuAdapter().getCurrentList();
        Intrinsics.checkNotNullExpressionValue(menus, "menuAdapter.currentList");
        Menu menu = null;
        for (Menu item : menus) {
            if (item != null && item.getId() == menuId) {
                menu = item;
                break;
            }
        }
        return menu;
    }

    /**
     * With access, back is always reported as handled: an open menu leads to popBackStack(), a closed
     * one is opened. Without access popBackStack() runs and false is returned.
     */
    @Override
    public boolean handleBack() {
        boolean handled = true;
        final boolean menuEnabled = this.getAccessChecker().hasAccess();
        if (menuEnabled) {
            final ConstraintLayout leftMenu = this.getBinding().leftmenu;
            Intrinsics.checkNotNullExpressionValue(leftMenu, "binding.leftmenu");
            if (ViewUtils.isVisible(leftMenu))
                this.getParentFragmentManager().popBackStack();
            else this.toggleLeftMenu();
        }
        else {
            this.getParentFragmentManager().popBackStack();
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        boolean handled = false;
        // The current side content fragment sees the key first; its result is what is returned
        // unless the left menu is toggled below.
        final ContentFragment contentFragment = this.getCurrentContentFragment();
        if (contentFragment != null) handled = contentFragment.onKeyDown(keyCode, event);
        final HomeBinding binding = this.getBinding();
        // DPAD_RIGHT closes the visible left menu
        if (keyCode == 22) {
            final ConstraintLayout leftMenu2 = binding.leftmenu;
            Intrinsics.checkNotNullExpressionValue(leftMenu2, "leftmenu");
            // Unlike the DPAD_LEFT branch, this check runs even when the content fragment reported
            // the key as handled.
            if (ViewUtils.isVisible(leftMenu2) && this.getAccessChecker().hasAccess() && !this.getMenuBinding().menuContainer.handlesKey(event)) {
                this.toggleLeftMenu();
                return true;
            }
        }
        // DPAD_LEFT opens the hidden left menu
        if (!handled && keyCode == 21) {
            final ConstraintLayout leftMenu = binding.leftmenu;
            Intrinsics.checkNotNullExpressionValue(leftMenu, "leftmenu");
            if (!ViewUtils.isVisible(leftMenu) && this.getAccessChecker().hasAccess() && !binding.contentContainer.handlesKey(event)) {
                this.toggleLeftMenu();
                return true;
            }
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // Key-up goes only to the current side content fragment; false when there is none.
        Intrinsics.checkNotNullParameter(event, "event");
        boolean handled = false;
        final ContentFragment it = this.getCurrentContentFragment();
        if (it != null) handled = it.onKeyUp(keyCode, event);
        return handled;
    }

    @Override
    public boolean onKeyLongPress(final int keyCode, final KeyEvent event) {
        // Long presses are forwarded the same way as key-up, with false when no side content
        // fragment is shown.
        Intrinsics.checkNotNullParameter(event, "event");
        boolean handled = false;
        final ContentFragment it = this.getCurrentContentFragment();
        if (it != null) handled = it.onKeyLongPress(keyCode, event);
        return handled;
    }

    /**
     * Public entry for subclasses and hosts to open or close the left menu with the same animation
     * and callbacks as the menu button.
     */
    public final void requestLeftMenuToggle() {
        this.toggleLeftMenu();
    }

    public final SideContentFragment getCurrentContentFragment() {
        // Null when mainContent is empty or holds a fragment that is not a SideContentFragment.
        Fragment fragment = this.getChildFragmentManager().findFragmentById(R.id.mainContent);
        SideContentFragment sideContentFragment = fragment instanceof SideContentFragment ? (SideContentFragment) fragment : null;
        return sideContentFragment;
    }

    public final MiniPlayer getMiniPlayer() {
        // The mini player is the miniVideo view of the home layout, returned as its MiniPlayer
        // type.
        final VideoView miniVideo = this.getBinding().miniVideo;
        Intrinsics.checkNotNullExpressionValue(miniVideo, "binding.miniVideo");
        return miniVideo;
    }

    /**
     * Bit 2 of mask replaces selectedIndex with -1; for example, a mask of 2 with index 5 calls
     * onMenuSelected(menu, -1). A non-null handler throws.
     */
    public static void onMenuSelectedDefault(final MenuFragment fragment, final Menu menu, int selectedIndex, int mask, Object handler) {
        int index;
        if (handler != null) throw (new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onMenuSelected"));
        if ((mask & 2) != 0) index = -1;
        else index = selectedIndex;
        fragment.onMenuSelected(menu, index);
    }

}

package com.xy.merchant.module;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * An androidx Fragment with bindToLifecycle(): a call bound to it ends at the lifecycle event
 * opposite to the one it started in (started in onCreateView, ended in onDestroyView).
 */
public abstract class RxBaseFragment extends RxFragment {
}

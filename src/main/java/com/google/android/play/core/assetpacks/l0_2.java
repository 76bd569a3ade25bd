/*
 * Wires a graph of providers from one local-testing configuration and keeps only the final factory
 * in a. Each factory is wrapped by Providers.memoize and receives the providers built before it,
 * so statement order follows the dependencies. Two DelegateFactory placeholders are handed out
 * early and bound only after their targets exist: secondaryDelegate before secondaryProvider is
 * built, and primaryDelegate after rootProvider. Once the constructor returns, both placeholders
 * are bound and a holds the memoized kf1 factory.
 */
package com.google.android.play.core.assetpacks;

import assetpacks.binder.DelegateFactory;
import assetpacks.binder.Provider2;
import assetpacks.binder.Providers;
import clock.SystemClock2;
import com.google.android.gms.internal.ads.k81;
import com.google.android.gms.internal.ads.kf1;
import com.google.android.gms.internal.ads.kx0;
import com.google.android.gms.internal.ads.l11;
import com.google.android.gms.internal.ads.u70;
import com.google.android.gms.internal.ads.v11;
import com.google.android.gms.internal.ads.xn0;

/**
 * Builds the object graph once; a wraps a factory holding module, coreProvider, mainProvider and
 * moduleBaseProvider.
 */
public final class l0_2 {
  /**
   * Set only at the very end of the constructor, so it is the one provider an outside caller can
   * reach; the rest of the graph is kept alive only through the providers it holds.
   */
  public final Provider2 a;

  public l0_2(l2_2 localTestingConfig) {
    o2_2 module = new o2_2(localTestingConfig);
    // The trailing int is a selector: u1_2 is built twice over the same module, with 0 here and 1
    // for moduleVariantProvider, and a0_2, s1_2 and q0 take the same kind of selector.
    Provider2 moduleProvider = Providers.memoize(new u1_2(module, 0));
    Provider2 coreProvider = Providers.memoize(new a0_2(module, moduleProvider, 0));
    Provider2 constantProvider = Providers.memoize(v0_2.a);
    Provider2 clockProvider = Providers.memoize(SystemClock2.INSTANCE);
    Provider2 combinedProvider =
        Providers.memoize(new s1_2(coreProvider, moduleProvider, clockProvider, 0));
    Provider2 moduleBridgeProvider =
        Providers.memoize(new xn0(module, constantProvider, combinedProvider));
    Provider2 moduleVariantProvider = Providers.memoize(new u1_2(module, 1));
    // Stands in for rootProvider, which providers below need before it can be built; this breaks a
    // dependency cycle.
    DelegateFactory primaryDelegate = new DelegateFactory();
    // m2_2.a is a static TaskExecutor created at class load, so every l0_2 instance and every
    // provider given executorProvider share that single executor.
    Provider2 executorProvider = Providers.memoize(m2_2.a);
    // Receives primaryDelegate while it is still unbound; it is bound to rootProvider only near
    // the end of this constructor.
    Provider2 sharedProvider =
        Providers.memoize(
            new l11(coreProvider, primaryDelegate, constantProvider, executorProvider, 2));
    // Stands in for moduleAggregateProvider, which delegateAwareProvider needs before it exists.
    DelegateFactory secondaryDelegate = new DelegateFactory();
    // Takes both placeholders, so it depends on rootProvider and moduleAggregateProvider before
    // either exists.
    Provider2 delegateAwareProvider =
        Providers.memoize(
            new u70(
                coreProvider, primaryDelegate, secondaryDelegate, constantProvider,
                combinedProvider));
    Provider2 coreDerivedProvider = Providers.memoize(new k81(18, coreProvider));
    Provider2 coreVariantProvider = Providers.memoize(new q0(coreProvider, 1));
    Provider2 timedProvider =
        Providers.memoize(
            new q1_2(
                coreProvider, primaryDelegate, sharedProvider, executorProvider,
                constantProvider, clockProvider, combinedProvider));
    Provider2 coreDelegateProvider =
        Providers.memoize(new a0_2(coreProvider, primaryDelegate, 1));
    Provider2 sharedExecutorProvider =
        Providers.memoize(
            new z1_2(
                coreProvider, primaryDelegate, sharedProvider, executorProvider,
                constantProvider));
    // Built from the placeholder alone, so everything it yields comes through rootProvider once
    // primaryDelegate is bound.
    Provider2 delegateDerivedProvider = Providers.memoize(new v11(18, primaryDelegate));
    Provider2 sharedClockProvider =
        Providers.memoize(
            new g1_2(sharedProvider, coreProvider, delegateDerivedProvider, clockProvider));
    Provider2 aggregateProvider =
        Providers.memoize(
            new kx0(
                sharedProvider,
                primaryDelegate,
                delegateAwareProvider,
                coreDerivedProvider,
                coreVariantProvider,
                timedProvider,
                coreDelegateProvider,
                sharedExecutorProvider,
                sharedClockProvider,
                1));
    Provider2 staticProvider = Providers.memoize(w_2.s);
    Provider2 fixedProvider = Providers.memoize(p2_2.a);
    // Feeds secondaryDelegate, yet through sharedProvider and primaryDelegate it also leads back
    // to rootProvider, which closes the cycle described below.
    Provider2 moduleAggregateProvider =
        Providers.memoize(
            new v_2(
                module,
                sharedProvider,
                aggregateProvider,
                primaryDelegate,
                constantProvider,
                staticProvider,
                executorProvider,
                fixedProvider,
                combinedProvider));
    // Each delegate may be bound only once.
    if (secondaryDelegate.delegate != null) {
      throw new IllegalStateException();
    }
    // Must be bound before the graph is used: the cycle runs rootProvider, secondaryProvider,
    // secondaryDelegate, moduleAggregateProvider, sharedProvider, primaryDelegate, back to
    // rootProvider.
    secondaryDelegate.delegate = moduleAggregateProvider;
    // Created only after secondaryDelegate is bound, so its placeholder input already points at
    // moduleAggregateProvider.
    Provider2 secondaryProvider =
        Providers.memoize(
            new j1_2(
                moduleVariantProvider,
                secondaryDelegate,
                constantProvider,
                module,
                moduleProvider,
                executorProvider,
                combinedProvider));
    Provider2 rootProvider =
        Providers.memoize(new s1_2(module, moduleBridgeProvider, secondaryProvider, 1));
    // Same single-binding check as for secondaryDelegate, applied before the primary placeholder
    // is pointed at rootProvider.
    if (primaryDelegate.delegate != null) {
      throw new IllegalStateException();
    }
    // Bound only now because rootProvider itself depends on primaryDelegate through
    // secondaryProvider.
    primaryDelegate.delegate = rootProvider;
    Provider2 moduleOptionProvider = Providers.memoize(new q0(module, 2));
    // Built after both placeholders are bound, though it still receives them rather than their
    // targets directly.
    Provider2 mainProvider =
        Providers.memoize(
            new i2_2(
                coreProvider,
                primaryDelegate,
                secondaryDelegate,
                moduleOptionProvider,
                sharedProvider,
                constantProvider,
                staticProvider,
                executorProvider,
                clockProvider,
                combinedProvider));
    Providers.memoize(new n2_2(mainProvider, module));
    // The third q0 over module, with selector 0; q0 is also used with module and 2, and with
    // coreProvider and 1.
    Provider2 moduleBaseProvider = Providers.memoize(new q0(module, 0));
    // All four fields are set before memoize wraps the factory.
    kf1 factory = new kf1();
    factory.r = module;
    factory.s = coreProvider;
    factory.t = mainProvider;
    factory.u = moduleBaseProvider;
    // Assigned last, so a is never set while the factory's fields are still unfilled.
    a = Providers.memoize(factory);
  }
}

/*
 * Builds, in its constructor, a graph of objects for an ad flow whose renderer map keys name
 * "AppOpenInterstitial". The inputs are the parent module c70, the per-request context and config,
 * and several helper modules. Every field is built only from constructor arguments, module fields,
 * static values or fields assigned above it, so the assignment order follows the dependency order.
 * Objects are grouped into string-keyed maps (e92 builders closed by q()) and into j92 sets made
 * of two lists. These feed larger nodes such as t0, v0, z0 and finally K0, which the overridden
 * methods at the end read through a().
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressWarnings({"unchecked", "unused", "rawtypes"})
public final class e70 extends wa0 {
   // Parent module, kept so that c() can hand it to each new d70; the constructor also reads many
   // of its fields as shared inputs.
   public final c70 c;
   // Context argument kept as given; g() later reads its s field.
   public final re0 a;
   // Config argument kept as given; f() returns its o field, and many of the single-input objects
   // near the end of the constructor wrap it.
   public final wh0 b;
   // Created first in the constructor because many later objects take it, among them g, h, i, P,
   // Y, requestBuilder and the network nodes.
   public final we0 e;
   public final l92 f;
   public final l92 g;
   public final l92 h;
   public final lt0 i;
   public final bt0 j;
   public final l92 k;
   public final l92 l;
   public final l92 m;
   public final l92 n;
   public final l92 o;
   public final l92 p;
   public final l92 q;
   public final l92 r;
   public final l92 s;
   public final l92 t;
   public final l92 u;
   // Held directly instead of through b92.c; the same object goes to both the topics loader and
   // the pw0 preloader.
   public final gw0 v;
   public final l92 w;
   public final l92 x;
   public final l92 y;
   public final l92 z;
   public final l92 A;
   public final qx0 B;
   public final q80 C;
   public final l92 D;
   public final l92 E;
   public final l92 F;
   public final vb0 G;
   public final d92 H;
   public final l92 I;
   public final l92 J;
   public final l92 K;
   public final l92 L;
   public final l92 M;
   public final ub0 N;
   public final di0 O;
   public final l92 P;
   public final qd0 Q;
   public final zs0 R;
   public final l92 S;
   public final l92 T;
   public final cq0 U;
   public final l92 V;
   public final l92 W;
   public final ue0 X;
   public final c11 Y;
   public final ok Z;
   public final h60 a0;
   public final ja0 b0;
   public final yb0 c0;
   public final g60 d0;
   public final x80 e0;
   public final g90 f0;
   public final qd0 g0;
   public final ka0 h0;
   public final i90 i0;
   public final xa0 j0;
   public final sd0 k0;
   public final l92 l0;
   public final l92 m0;
   public final l92 n0;
   public final l92 o0;
   public final l92 p0;
   public final ne0 q0;
   public final l92 r0;
   public final l92 s0;
   public final l92 t0;
   public final l92 u0;
   public final l92 v0;
   public final l92 w0;
   public final l92 x0;
   public final l92 y0;
   public final p01 z0;
   public final l92 A0;
   public final l92 B0;
   // Built from d92.c(null) and passed unchanged into K0.
   public final d92 C0;
   public final uv0 D0;
   public final gu0 E0;
   public final l92 F0;
   public final l92 G0;
   public final l92 H0;
   public final l92 I0;
   public final l92 J0;
   public final l92 K0;
   public final oa0 L0;
   public final yh0 M0;
   public final sb0 N0;
   public final ma0 O0;
   public final gi0 P0;
   public final te0 Q0;
   public final rd0 R0;
   public final l92 S0;
   public final ja0 T0;
   public final fi0 U0;
   public final ai0 V0;
   public final rb0 W0;
   public final l92 X0;
   public final do0 Y0;
   public final ci0 Z0;
   public final ei0 a1;
   public final gi0 b1;
   public final di0 c1;
   public final l92 d1;
   public final l92 e1;
   public final l92 f1;
   public final l92 g1;
   public final cz h1;
   public final a60 i1;
   public final zh0 j1;
   public final l92 k1;
   public final l92 l1;
   public final ai0 m1;
   public final ji0 n1;
   public final ei0 o1;
   public final l92 p1;
   public final fi0 q1;
   public final bi0 r1;
   // Field initializers run before the constructor body, so d92.b(this.d) inside the constructor
   // can already hand this component to the rtb loader, the first-party renderer and the
   // third-party loader; c() passes the same reference to every d70.
   public final e70 d = this;

   // Only module, context and config are stored as they are; the other arguments are used up while
   // building objects, and requestModule is kept only inside H.
   public e70(c70 module, tf listenerModule, yj rendererModule, a0_2 signalModule, ff.c0_2 adapterModule, wh0 config, re0 context, ge0 loaderModule, qa1 requestModule, x91 extrasModule) {
      this.c = module;
      this.a = context;
      this.b = config;
      this.e = new we0(context);
      l92 appProvider = module.A;
      // f is read by i, the c71 signal collector, w0, z0, the network adapter and presenter, and
      // d().
      this.f = b92.c(new cd0(appProvider, 7));
      this.g = b92.c(new cd0(this.e, 4));
      l92 executorProvider = module.u;
      p60 clockFactory = module.b0;
      kd1 signalKey = a0_2.x;
      // Takes e and g, so both must be assigned first; signalKey is reused by i, the one-element
      // key set and several signal sources further down.
      this.h = b92.c(new lq0(executorProvider, clockFactory, this.e, this.g, signalKey));
      d92 parentProvider = module.N;
      b60 appContext = module.g;
      n60 appInfo = module.h;
      s60 executor = zj.H;
      // Held directly without b92.c and passed to K0 as its first input.
      this.i = new lt0(parentProvider, appContext, appInfo, this.e, signalKey, this.f, this.h);
      this.j = new bt0(appContext);
      this.k = b92.c(j0_2.z);
      oe_2 timeSource = ne_2.t;
      this.l = b92.c(new bq0(appContext, this.j, appInfo, timeSource, this.k));
      this.m = b92.c(r60.w);
      this.n = b92.c(yj.D);
      // Two-entry map keyed by ud1.SIGNALS and ud1.RENDERER, with a size hint of 2 that matches
      // the two puts; gq0 pairs it with l.
      e92 stageBuilder = f92.b(2);
      stageBuilder.c(ud1.SIGNALS, this.m);
      stageBuilder.c(ud1.RENDERER, this.n);
      f92 stageMap = stageBuilder.q();
      gq0 stageListener = new gq0(this.l, stageMap);
      this.o = b92.c(new sd0(executor, stageListener, 5));
      int setCount = j92.c;
      // Capacity 2 matches the two entries added; the second list stays empty.
      ArrayList sessionListeners = new ArrayList(2);
      List sessionCollections = Collections.emptyList();
      kd1 sessionSignal = a0_2.z;
      sessionListeners.add(sessionSignal);
      q60 sessionTracker = yr.w;
      sessionListeners.add(sessionTracker);
      j92 sessionSet = new j92(sessionListeners, sessionCollections);
      // p combines h, the two-entry set and module.o, and becomes the first input of s.
      this.p = b92.c(new ez(this.h, sessionSet, module.o, 4));
      ArrayList queryListeners = new ArrayList(1);
      List queryCollections = Collections.emptyList();
      m80 queryListener = a0_2.A;
      queryListeners.add(queryListener);
      j92 querySet = new j92(queryListeners, queryCollections);
      this.q = b92.c(new j80(this.k, 8));
      this.r = b92.c(new zd0(querySet, this.q, 5));
      this.s = b92.c(new ka0(this.p, executor, this.r, 2));
      this.t = b92.c(new o60(module.c0, module.N, 5));
      ek0 adapterListener = new ek0(adapterModule, this.t, 1);
      this.u = b92.c(r60.y);
      cw0 topicsClient = new cw0(module.g);
      this.v = new gw0(topicsClient, module.n);
      lw0 topicsLoader = new lw0(this.v, module.d0);
      rw0 topicsSource = new rw0(this.u, topicsLoader);
      this.w = b92.c(new o60(topicsSource, executor, 7));
      // The first list receives s and w and the second receives o and adapterListener, two each,
      // matching both capacities. The yd1 handler built from them feeds x, which T,
      // requestBuilder, requestLoader, the rtb and third-party renderers, the network presenter
      // and K0 all take.
      ArrayList signalProviders = new ArrayList(2);
      ArrayList signalCollections = new ArrayList(2);
      signalCollections.add(this.o);
      signalProviders.add(this.s);
      signalCollections.add(adapterListener);
      signalProviders.add(this.w);
      j92 signalSet = new j92(signalProviders, signalCollections);
      yd1 signalHandler = new yd1(signalSet);
      this.x = b92.c(new ja0(executor, module.k, signalHandler, 5));
      i90 npaSetter = new i90(module.k0, 0);
      c90 inspectorDataSetter = new c90(module.K, 0);
      // Two early actions keyed by name. The nine later actions follow, and both maps are joined
      // in q80 (C), which K0 receives.
      e92 earlyActionsBuilder = f92.b(2);
      earlyActionsBuilder.c("setAppMeasurementNPA", npaSetter);
      earlyActionsBuilder.c("setInspectorServerData", inspectorDataSetter);
      f92 earlyActions = earlyActionsBuilder.q();
      b60 storeContext = module.g;
      // y must exist before the late-action map because the cookie setter wraps it. It is also
      // aliased as storeProvider for R, S, T, d0 and several signal sources.
      this.y = b92.c(new sb0(context, storeContext, 2));
      x80 cookieSetter = new x80(this.y, 1);
      g90 renderInBrowserSetter = new g90(module.j0, 0);
      this.z = b92.c(new j80(module.d0, 1));
      v80 verticalOptOutSetter = new v80(module.d0, 0);
      i80 consentConfigSetter = new i80(module.g, 1);
      x80 inspectorGestureSetter = new x80(module.K, 0);
      l92 storeProvider = this.y;
      l90 testModeSetter = new l90(module.K, 0);
      // Built with k92.b rather than b92.c, then stored in the late-action map under
      // setPrivacyPreservingApiConsent.
      this.A = k92.b(y_2.B);
      this.B = new qx0(module.g);
      a90 topicsInvoker = new a90(this.B, 0);
      // The size hint 9 matches the nine puts that follow.
      e92 lateActionsBuilder = f92.b(9);
      lateActionsBuilder.c("setCookie", cookieSetter);
      lateActionsBuilder.c("setRenderInBrowser", renderInBrowserSetter);
      lateActionsBuilder.c("contentUrlOptedOutSetting", this.z);
      lateActionsBuilder.c("contentVerticalOptedOutSetting", verticalOptOutSetter);
      lateActionsBuilder.c("setAppMeasurementConsentConfig", consentConfigSetter);
      lateActionsBuilder.c("setInspectorGesture", inspectorGestureSetter);
      lateActionsBuilder.c("setTestMode", testModeSetter);
      lateActionsBuilder.c("setPrivacyPreservingApiConsent", this.A);
      lateActionsBuilder.c("invokeGetTopicsApiWithRecordObservation", topicsInvoker);
      f92 lateActions = lateActionsBuilder.q();
      this.C = new q80(earlyActions, lateActions);
      l01 consentSettings = new l01(module.l0, module.p, module.S, module.l);
      this.D = b92.c(new rb0(context, this.g, 2));
      this.E = b92.c(new ie0(loaderModule, module.o, consentSettings, this.D, module.R, 2));
      this.F = b92.c(new g60(module.g, module.b0, 7));
      this.G = new vb0(rendererModule, this.F, 4);
      this.H = d92.c(requestModule);
      this.I = b92.c(new cq0(this.l, this.H, 1));
      this.J = b92.c(new zd0(this.I, executor, 3));
      this.K = b92.c(new h60(this.h, module.u, 7));
      this.L = b92.c(new cz(this.q, module.l, module.b0, 4));
      this.M = b92.c(new do0(this.K, executor, this.L, 1));
      this.N = new ub0(adapterModule, this.t, 1);
      this.O = new di0(config, 0);
      we0 contextSource = this.e;
      this.P = b92.c(new na0(module.K, contextSource, this.g, 4));
      this.Q = new qd0(this.P, executor, 3);
      // R wraps storeProvider and is shared by S, h0 and requestBuilder.
      this.R = new zs0(storeProvider);
      this.S = b92.c(
         new dd0(storeProvider, this.R, 9)
      );
      this.T = b92.c(new h60(this.x, storeProvider, 8));
      g90 executorTask = new g90(executor, 4);
      this.U = new cq0(executorTask, module.k, 3);
      this.V = b92.c(new x5.i(module.o, module.b0, contextSource, 1));
      this.W = b92.c(new dd0(module.o, this.V, 1));
      // X wraps W and is passed to both Y and v0.
      this.X = new ue0(this.W);
      this.Y = new c11(
         module.g,
         this.X,
         module.t,
         this.W,
         this.F,
         contextSource,
         this.h,
         module.f0,
         1
      );
      this.Z = new ok(module.g0, contextSource, module.g, module.a0, 4);
      this.a0 = new h60(module.o, contextSource, 10);
      // One-element set that holds only signalKey, shared by b0 and e0.
      ArrayList signalKeys = new ArrayList(1);
      List signalKeyCollections = Collections.emptyList();
      signalKeys.add(signalKey);
      j92 signalKeySet = new j92(signalKeys, signalKeyCollections);
      this.b0 = new ja0(executor, module.g, signalKeySet, 3);
      this.c0 = new yb0(executor, module.q, module.B, module.h0, 2);
      this.d0 = new g60(storeProvider, executor, 5);
      this.e0 = new x80(signalKeySet, 6);
      se0 contextSettings = new se0(context);
      this.f0 = new g90(contextSettings, 5);
      this.g0 = new qd0(module.g, executor, 5);
      this.h0 = new ka0(this.R, this.S, module.g, 3);
      this.i0 = new i90(this.H, 2);
      this.j0 = new xa0(executor, contextSource, module.h, module.b0, 4);
      this.k0 = new sd0(executor, module.g, 6);
      this.l0 = b92.c(new cz(module.O, module.g, executor, 3));
      o60 cachedSignal = new o60(this.l0, executor, 8);
      ok appStateSignal = new ok(executor, module.g, module.h, module.J, 7);
      g60 contextSignal = new g60(executor, module.g, 6);
      c90 executorSignal = new c90(executor, 7);
      la0 settingsSignal = new la0(module.C, executor, module.g, 3);
      l90 backgroundSignal = new l90(executor, 2);
      i80 renderSignal = new i80(module.j0, 10);
      rd0 environmentSignal = new rd0(executor, module.a0, 2);
      this.m0 = b92.c(new cd0(module.q, 5));
      l61 requestSignal = new l61(module.k, signalKey, module.s, storeProvider, contextSource, this.m0, module.q, module.y);
      ud0 appContextSignal = new ud0(executor, module.g, 6);
      d92 extrasProvider = d92.c(extrasModule);
      cd0 extrasSignal = new cd0(extrasProvider, 6);
      zd0 flagSignal = new zd0(this.k, this.g, 7);
      z41 keySignal = new z41(executor, module.D, contextSource, signalKey, 0);
      h60 inspectorSignal = new h60(executor, module.K, 12);
      yk0 storeSignal = new yk0(executor, module.k, signalKey, storeProvider, contextSource, module.N, 2);
      o60 sourceSignal = new o60(executor, contextSource, 9);
      f41 deviceStateSignal = new f41(module.g, module.a0, module.k, executor, 0);
      ja0 parentSignal = new ja0(executor, contextSource, module.Y, 2);
      c90 contextInfoSignal = new c90(module.g, 5);
      z41 appContextInfoSignal = new z41(module.g, executor, contextSource, module.h, 1);
      j80 delayedSignal = new j80(executor, 10);
      l71 topicsSignal = new l71(module.d0, module.g, module.k, this.B, contextSource);
      // The arguments (37, 1) match the calls that follow: one e() call (for U) and thirty-seven
      // g() calls, from Y through topicsSignal. h() then turns the builder into a j92.
      sk0 signalSetBuilder = new sk0(37, 1);
      signalSetBuilder.e(this.U);
      signalSetBuilder.g(this.Y);
      signalSetBuilder.g(this.Z);
      signalSetBuilder.g(this.a0);
      signalSetBuilder.g(this.b0);
      signalSetBuilder.g(this.c0);
      signalSetBuilder.g(this.d0);
      signalSetBuilder.g(this.e0);
      signalSetBuilder.g(this.f0);
      signalSetBuilder.g(this.g0);
      signalSetBuilder.g(this.h0);
      signalSetBuilder.g(this.i0);
      signalSetBuilder.g(this.j0);
      signalSetBuilder.g(this.k0);
      signalSetBuilder.g(cachedSignal);
      signalSetBuilder.g(appStateSignal);
      signalSetBuilder.g(module.g0);
      signalSetBuilder.g(contextSignal);
      signalSetBuilder.g(module.i0);
      signalSetBuilder.g(executorSignal);
      signalSetBuilder.g(settingsSignal);
      signalSetBuilder.g(backgroundSignal);
      signalSetBuilder.g(renderSignal);
      signalSetBuilder.g(environmentSignal);
      signalSetBuilder.g(requestSignal);
      signalSetBuilder.g(appContextSignal);
      signalSetBuilder.g(extrasSignal);
      signalSetBuilder.g(flagSignal);
      signalSetBuilder.g(keySignal);
      signalSetBuilder.g(inspectorSignal);
      signalSetBuilder.g(storeSignal);
      signalSetBuilder.g(sourceSignal);
      signalSetBuilder.g(deviceStateSignal);
      signalSetBuilder.g(parentSignal);
      signalSetBuilder.g(contextInfoSignal);
      signalSetBuilder.g(appContextInfoSignal);
      signalSetBuilder.g(delayedSignal);
      signalSetBuilder.g(topicsSignal);
      // The resulting source set, together with module.g, f and module.S, forms the c71 collector
      // passed into requestBuilder.
      j92 signalSources = signalSetBuilder.h();
      c71 signalCollector = new c71(module.g, signalSources, this.f, module.S);
      // o0 wraps n0 and is the only entry in the second list of the logger set, whose first list
      // is empty; i80 wraps that set as p0, the last input of requestBuilder.
      this.n0 = b92.c(new wd0(module.o, module.f0, this.e, this.g, 0));
      this.o0 = b92.c(new cd0(this.n0, 1));
      List loggerProviders = Collections.emptyList();
      ArrayList loggerCollections = new ArrayList(1);
      loggerCollections.add(this.o0);
      j92 loggerSet = new j92(loggerProviders, loggerCollections);
      this.p0 = b92.c(new i80(loggerSet, 5));
      // The same ne0 object is stored as q0 for K0 and handed to the pw0 preloader, so both use
      // one instance instead of two.
      ne0 requestBuilder = new ne0(
         this.x,
         module.h,
         this.R,
         this.j,
         this.S,
         this.T,
         module.d0,
         this.k,
         signalCollector,
         this.e,
         this.p0
      );
      this.q0 = requestBuilder;
      pw0 preloader = new pw0(module.g, requestBuilder, this.u, this.v, module.d0);
      this.r0 = b92.c(new qd0(preloader, module.d0, 4));
      this.s0 = b92.c(new cq0(this.r0, executor, 2));
      // Five entries go into the first list (G, J, M, Q, s0) and two into the second (N, O),
      // matching the capacities. Wrapped with config, the set becomes t0, which b() reads and z0
      // takes as routerProvider.
      ArrayList routerProviders = new ArrayList(5);
      ArrayList routerCollections = new ArrayList(2);
      routerProviders.add(this.G);
      routerProviders.add(this.J);
      routerProviders.add(this.M);
      routerCollections.add(this.N);
      routerCollections.add(this.O);
      routerProviders.add(this.Q);
      routerProviders.add(this.s0);
      j92 routerSet = new j92(routerProviders, routerCollections);
      this.t0 = b92.c(new vb0(config, routerSet, 2));
      ve0 contextInfo = new ve0(context);
      this.u0 = b92.c(yr.y);
      // v0 combines E, X, y, contextInfo, u0 and module providers, and is passed as
      // presenterProvider to both xz0 and z0.
      this.v0 = b92.c(
         new ef1(
            this.E,
            module.h,
            this.X,
            module.t,
            this.y,
            contextInfo,
            this.u0,
            module.o,
            module.O
         )
      );
      // Wraps this component so that the renderers and loaders built below can reach it.
      d92 selfProvider = d92.b(this.d);
      iy0 rtbLoader = new iy0(this.y, selfProvider);
      i11 rtbRequest = new i11(this.m0, module.q);
      xa0 rtbRenderer = new xa0(this.x, module.e0, rtbLoader, rtbRequest, 0);
      this.w0 = b92.c(new ok(module.g, module.k, module.m0, this.f, 0));
      x80 clickHandler = new x80(module.w0, 2);
      this.x0 = b92.c(
         new rp0(this.y, module.O, this.w0, module.h, module.P, this.l, clickHandler, module.T)
      );
      l92 routerProvider = this.t0;
      l92 presenterProvider = this.v0;
      dy0 firstPartyRenderer = new dy0(
         selfProvider, this.y, module.m, this.x0, this.e, module.h, module.T
      );
      xe0 contextExtras = new xe0(context);
      hi0 configExtras = new hi0(config);
      rk0 recursiveRenderer = new rk0(module.N, contextExtras, configExtras, this.E, this.D, 1);
      oa0 thirdPartyLoader = new oa0(this.y, selfProvider, executor, 2);
      o11 thirdPartyRenderer = new o11(this.x, module.e0, module.n0, thirdPartyLoader);
      // Four renderers keyed by name, matching the size hint 4. i80 wraps the map as y0, which
      // both xz0 and z0 receive.
      e92 renderersBuilder = f92.b(4);
      renderersBuilder.c("RtbRendererAppOpenInterstitial", rtbRenderer);
      renderersBuilder.c("FirstPartyRendererAppOpenInterstitial", firstPartyRenderer);
      renderersBuilder.c("RecursiveRendererAppOpenInterstitial", recursiveRenderer);
      renderersBuilder.c("ThirdPartyRendererAppOpenInterstitial", thirdPartyRenderer);
      f92 renderers = renderersBuilder.q();
      this.y0 = b92.c(new i80(renderers, 2));
      xz0 adLoader = new xz0(module.k, this.y0, this.E, presenterProvider);
      // z0 takes eleven inputs, among them t0, v0 and y0, plus adLoader, which itself holds y0, E
      // and v0.
      this.z0 = new p01(module.g, this.x, this.E, routerProvider, presenterProvider, module.R, this.y0, module.k, this.D, this.f, adLoader);
      od0 eventListener = new od0(listenerModule, this.W, 0);
      this.A0 = b92.c(
         new dd0(this.I, executor, 6)
      );
      // The first list holds the od0 listener and A0, and the second list is empty; h80 wraps the
      // set as B0, which goes to K0.
      ArrayList eventListeners = new ArrayList(2);
      List eventCollections = Collections.emptyList();
      eventListeners.add(eventListener);
      eventListeners.add(this.A0);
      j92 eventSet = new j92(eventListeners, eventCollections);
      this.B0 = b92.c(new h80(eventSet, 1));
      this.C0 = d92.c(null);
      tt0 networkClient = new tt0(module.g);
      this.D0 = new uv0(module.p0);
      v60 secondaryExecutor = k0_2.s;
      t60 timer = zj.v;
      jv0 networkConfig = new jv0(
         module.g, module.o0, this.D0, module.q0, module.A
      );
      // From here on, parent values come from static c70 accessors. The locals parentContext,
      // parentInfo, parentRequestProvider and parentExecutorProvider are reassigned from those
      // accessors before each object that takes them, so no object relies on an earlier
      // assignment.
      l92 parentRequestProvider = c70.J(module);
      b60 parentContext = c70.I(module);
      n60 parentInfo = c70.z(module);
      this.E0 = new gu0(networkClient, networkConfig, parentRequestProvider, parentContext, parentInfo);
      ct0 networkStore = new ct0(this.y);
      ws0 networkSource = new ws0(networkStore, networkConfig);
      parentContext = c70.I(module);
      l92 parentExecutorProvider = c70.w(module);
      it0 networkAdapter = new it0(parentContext, this.e, networkSource, parentExecutorProvider, this.u, this.f);
      // The builder receives a single "Network" entry; its s field is cast to LinkedHashMap and
      // wrapped as h92, which networkLoader uses with listenerGroup.
      wc2 adapterMapBuilder = new g92(1, 18);
      adapterMapBuilder.c("Network", networkAdapter);
      h92 adapterMap = new h92((LinkedHashMap) adapterMapBuilder.s);
      nd0 eventHandler = new nd0(listenerModule, this.W, 0);
      this.F0 = b92.c(
         new vz(this.I, executor, 3)
      );
      parentContext = c70.I(module);
      parentInfo = c70.z(module);
      z50 parentTopics = c70.r(module);
      l92 parentSettingsProvider = c70.s(module);
      parentRequestProvider = c70.J(module);
      this.G0 = b92.c(
         new de0(parentContext, this.e, parentInfo, parentTopics, parentSettingsProvider, parentRequestProvider)
      );
      l92 loaderProvider = this.G0;
      this.H0 = b92.c(new ae0(signalModule, loaderProvider, 1));
      this.I0 = b92.c(
         new x5.i(this.K, executor, this.L, 2)
      );
      ez adapterLoader = new ez(adapterModule, this.t);
      bi0 configLoader = new bi0(1, config);
      vz handlerLoader = new vz(this.P, executor, 4);
      parentContext = c70.I(module);
      l92 parentCacheProvider = c70.x(module);
      vt0 cacheLoader = new vt0(parentContext, parentCacheProvider);
      this.J0 = b92.c(
         new ud0(cacheLoader, executor, 4)
      );
      // The arguments (6, 2) match six g() calls (eventHandler, F0, H0, I0, handlerLoader, J0) and
      // two e() calls (adapterLoader, configLoader).
      sk0 listenerSetBuilder = j92.b(6, 2);
      listenerSetBuilder.g(eventHandler);
      listenerSetBuilder.g(this.F0);
      listenerSetBuilder.g(this.H0);
      listenerSetBuilder.g(this.I0);
      listenerSetBuilder.e(adapterLoader);
      listenerSetBuilder.e(configLoader);
      listenerSetBuilder.g(handlerLoader);
      listenerSetBuilder.g(this.J0);
      j92 listenerSet = listenerSetBuilder.h();
      // One ug0 instance is shared by networkLoader and networkPresenter.
      ug0 listenerGroup = new ug0(listenerSet);
      yt0 networkLoader = new yt0(adapterMap, listenerGroup);
      parentContext = c70.I(module);
      parentExecutorProvider = c70.w(module);
      zu0 requestClient = new zu0(parentContext, parentExecutorProvider);
      ou0 requestSource = new ou0(requestClient);
      ru0 requestLoader = new ru0(requestSource, this.x);
      parentContext = c70.I(module);
      parentExecutorProvider = c70.w(module);
      xu0 responseClient = new xu0(parentContext, parentExecutorProvider);
      parentContext = c70.I(module);
      a70 parentOptions = c70.D(module);
      b70 parentSettings = c70.C(module);
      // The parser receives both executor and secondaryExecutor, along with timer and D0, the same
      // uv0 that networkConfig holds.
      ov0 responseParser = new ov0(parentContext, parentOptions, parentSettings, timer, this.D0, executor, secondaryExecutor, 0);
      ju0 networkRenderer = new ju0(responseClient, responseParser);
      we0 requestContext = this.e;
      parentInfo = c70.z(module);
      parentRequestProvider = c70.J(module);
      parentContext = c70.I(module);
      uu0 networkPresenter = new uu0(listenerGroup, networkRenderer, this.x, requestContext, parentInfo, parentRequestProvider, this.f, parentContext);
      // K0 is assigned last among the nodes of the flow and takes thirteen inputs, so every field
      // it names must already be assigned; a() reads it.
      this.K0 = b92.c(
         new md0(this.i, requestContext, this.x, this.C, this.z0, this.B0, this.C0, this.E0, this.q0, networkLoader, this.D, requestLoader, networkPresenter)
      );
      // The remaining fields come in groups built from the same inputs: adapterModule with t,
      // config alone, listenerModule with W, and I, K, r0 or n0 with executor or alone. Several
      // classes appear twice with a different int argument, for example gi0 with 0 and 1 and di0
      // with 0 and 1.
      this.L0 = new oa0(adapterModule, this.t);
      this.M0 = new yh0(0, config);
      this.N0 = new sb0(listenerModule, this.W, 1);
      this.O0 = new ma0(adapterModule, this.t);
      this.P0 = new gi0(config, 0);
      this.Q0 = new te0(context);
      this.R0 = new rd0(listenerModule, this.W);
      this.S0 = b92.c(
         new cq0(this.I, executor, 0)
      );
      this.T0 = new ja0(adapterModule, this.t);
      this.U0 = new fi0(config, 0);
      this.V0 = new ai0(config, 1);
      this.W0 = new rb0(listenerModule, this.W, 1);
      this.X0 = b92.c(
         new ud0(this.I, executor, 3)
      );
      this.Y0 = new do0(adapterModule, this.t);
      this.Z0 = new ci0(config, 0);
      this.a1 = new ei0(config, 1);
      this.b1 = new gi0(config, 1);
      this.c1 = new di0(config, 1);
      this.d1 = b92.c(new vb0(listenerModule, this.W, 1));
      this.e1 = b92.c(new c90(this.n0, 2));
      this.f1 = b92.c(new o60(this.I, executor, 4));
      this.g1 = b92.c(new ja0(this.K, executor, this.L, 1));
      this.h1 = new cz(adapterModule, this.t);
      this.i1 = new a60(1, config);
      this.j1 = new zh0(config, 0);
      this.k1 = b92.c(new dd0(this.r0, executor, 10));
      x5.i adapterHandler = new x5.i(adapterModule, this.t);
      ci0 configHandler = new ci0(config, 1);
      // The arguments (0, 2) match the two e() calls that follow and no g() calls.
      sk0 handlerSetBuilder = j92.b(0, 2);
      handlerSetBuilder.e(adapterHandler);
      handlerSetBuilder.e(configHandler);
      j92 handlerSet = handlerSetBuilder.h();
      this.l1 = b92.c(new v80(handlerSet, 2));
      this.m1 = new ai0(config, 0);
      this.n1 = new ji0();
      this.o1 = new ei0(config, 0);
      yh0 configListener = new yh0(1, config);
      // The arguments (0, 1) match the single e() call for configListener.
      sk0 configSetBuilder = j92.b(0, 1);
      configSetBuilder.e(configListener);
      j92 configSet = configSetBuilder.h();
      this.p1 = b92.c(new i80(configSet, 3));
      this.q1 = new fi0(config, 1);
      this.r1 = new bi0(0, config);
   }

   // Reads the result through K0's a() and casts it to kd0; if that result is of another type, the
   // cast throws ClassCastException.
   @Override
   public final kd0 a() {
      return (kd0)this.K0.a();
   }

   // Returns t0's result through a(), cast to df0.
   @Override
   public final df0 b() {
      return (df0)this.t0.a();
   }

   // Creates a new d70 on every call, sharing the parent module and this component with the
   // caller's view pager, ad info and viewport; nothing is cached here.
   @Override
   public final d70 c(androidx.viewpager2.widget.d_2 viewPager, ak0 adInfo, va0 viewport) {
      return new d70(this.c, this.d, viewPager, adInfo, viewport);
   }

   // Returns f's result through a(), cast to se1.
   @Override
   public final se1 d() {
      return (se1)this.f.a();
   }

   // Reads the o field of the stored config directly, without going through any provider.
   @Override
   public final ka1 f() {
      return this.b.o;
   }

   // Reads the context's s field, casts it to wb1 and passes it to y0_2.e0 before returning that
   // same reference.
   @Override
   public final wb1 g() {
      wb1 version = (wb1)this.a.s;
      com.google.android.play.core.assetpacks.y0_2.e0(version);
      return version;
   }
}

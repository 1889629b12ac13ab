/*
 * Implements FenneNorFactory by forwarding each observe call to one InternalFlowFactory built in
 * the constructor. Every method passes its arguments unchanged and returns that factory's Flow as
 * it is. The fourteen interface methods map one-to-one onto its methods a through n, in
 * declaration order. The synchronous flag given to the constructor goes to that factory once and
 * cannot be changed afterwards on this instance.
 */
package fennenor;

import io.realm.DynamicRealmObject;
import io.realm.d0_2;
import io.realm.internal.coroutines.InternalFlowFactory;
import io.realm.l2_2;
import io.realm.o2_2;
import io.realm.x2_2;
import io.realm.z1_2;

import javax.annotation.Nonnull;

import kotlinx.coroutines.flow.Flow;

public class DelegatingFenneNorFactory implements FenneNorFactory {

    /**
     * Final and set only in the constructor. The overrides read this field and nothing else.
     */
    private final InternalFlowFactory flowFactory;

    /**
     * The boxed flag goes straight to the InternalFlowFactory constructor; this class never
     * inspects it.
     */
    public DelegatingFenneNorFactory(Boolean isSynchronous) {
        flowFactory = new InternalFlowFactory(isSynchronous);
    }

    @Override
    public <T> Flow<l2_2<T>> observeDynamicResults(@Nonnull d0_2 realm, @Nonnull  l2_2<T> results) {
        return flowFactory.a(realm, results);
    }

    @Override
    public <T> Flow<x2_2<T>> observeDynamicList(@Nonnull d0_2 realm, @Nonnull  x2_2<T> list) {
        return flowFactory.b(realm, list);
    }

    @Override
    public Flow<DynamicRealmObject> observeDynamicObject(@Nonnull d0_2 realm, @Nonnull DynamicRealmObject object) {
        return flowFactory.c(realm, object);
    }

    /**
     * From here the non-Dynamic methods take z1_2; every method with Dynamic in its name takes
     * d0_2.
     */
    @Override
    public <T> Flow<l2_2<T>> observeResults(@Nonnull z1_2 realm, @Nonnull  l2_2<T> results) {
        return flowFactory.d(realm, results);
    }

    @Override
    public <T> Flow<x2_2<T>> observeList(@Nonnull z1_2 realm, @Nonnull  x2_2<T> list) {
        return flowFactory.e(realm, list);
    }

    @Override
    public <T extends o2_2> Flow<T> observeObject(@Nonnull z1_2 realm, @Nonnull  T object) {
        return flowFactory.f(realm, object);
    }

    /**
     * Whole-realm observers take only the realm and emit that same realm type.
     */
    @Override
    public Flow<d0_2> observeDynamicRealm(@Nonnull d0_2 realm) {
        return flowFactory.g(realm);
    }

    @Override
    public Flow<z1_2> observeRealm(@Nonnull z1_2 realm) {
        return flowFactory.h(realm);
    }

    /**
     * The WithChanges methods return flows of io.realm.rx wrapper types instead of the bare value,
     * yet still only forward, to methods i through n.
     */
    @Override
    public <T extends o2_2> Flow<io.realm.rx.b_2<T>> observeObjectWithChanges(@Nonnull z1_2 realm, @Nonnull T object) {
        return flowFactory.i(realm, object);
    }

    @Override
    public <T> Flow<io.realm.rx.a_2<x2_2<T>>> observeListWithChanges(@Nonnull z1_2 realm, @Nonnull x2_2<T> list) {
        return flowFactory.j(realm, list);
    }

    @Override
    public Flow<io.realm.rx.b_2<DynamicRealmObject>> observeDynamicObjectWithChanges(@Nonnull d0_2 realm, @Nonnull DynamicRealmObject object) {
        return flowFactory.k(realm, object);
    }

    @Override
    public <T> Flow<io.realm.rx.a_2<x2_2<T>>> observeDynamicListWithChanges(@Nonnull d0_2 realm, @Nonnull x2_2<T> list) {
        return flowFactory.l(realm, list);
    }

    @Override
    public <T> Flow<io.realm.rx.a_2<l2_2<T>>> observeDynamicResultsWithChanges(@Nonnull d0_2 realm, @Nonnull  l2_2<T> results) {
        return flowFactory.m(realm, results);
    }

    @Override
    public <T> Flow<io.realm.rx.a_2<l2_2<T>>> observeResultsWithChanges(@Nonnull z1_2 realm, @Nonnull l2_2<T> results) {
        return flowFactory.n(realm, results);
    }
}

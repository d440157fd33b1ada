/*
 * Hook a generated component implements to inject a MelvoNiaFragment's members.
 */
package com.bralatro.timesprimeandroid.melvoNia;

public interface MelvoNiaFragmentInjector {
    void injectMelvoNiaFragment(MelvoNiaFragment fragment);
}

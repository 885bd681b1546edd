package com.qualeren.sdk.ml.internal.bandit;

import d10.m_2;
import d10.u_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BanditState {

    private final u_2 settings = u_2.Companion.a();

    private final Map arms = new LinkedHashMap<>();
    private final Map armStats = new LinkedHashMap<>();
    private m_2 strategy;

    public BanditState() {
        // Field initialisers run first, so settings already exists when the strategy is created
        // here.
        strategy = createStrategy();
    }

    private m_2 createStrategy() {
        return d10.a_2.a_3.a.a();
    }
}

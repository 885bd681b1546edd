package com.qualeren.sdk.internal.framework.triggers

/**
 * Any condition of a trigger; each kind is read by its own JSON adapter and evaluator.
 */
interface TriggerCondition

/*
 * A closed set of parameter input kinds; only Choice carries data, namely its selectable options.
 */
package com.zalvefen.tagactions.actions

sealed interface ParamType {
    data object Text : ParamType
    data object MultilineText : ParamType
    data object Url : ParamType
    data object Number : ParamType
    data object Email : ParamType
    data object ContactPhone : ParamType
    data class Choice(val options: List<ChoiceOption>) : ParamType
}

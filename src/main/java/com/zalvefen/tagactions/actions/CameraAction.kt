/*
 * Declares the camera action with a single choice parameter, mode, that holds one of four stored
 * constants. Its summary is built from the label of the chosen option.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_camera_desc
import com.zalvefen.tagactions.resources.action_camera_name
import com.zalvefen.tagactions.resources.choice_camera_back
import com.zalvefen.tagactions.resources.choice_camera_front
import com.zalvefen.tagactions.resources.choice_camera_open_photo
import com.zalvefen.tagactions.resources.choice_camera_open_video
import com.zalvefen.tagactions.resources.param_camera_mode
import com.zalvefen.tagactions.resources.summary_camera

object CameraAction : TagAction(
    id = "camera_action", name = Res.string.action_camera_name, description = Res.string.action_camera_desc
) {
    /**
     * These strings are the values stored under the "mode" key. What the user sees comes from the
     * ChoiceOption label resources instead.
     */
    const val DIRECT_BACK = "direct_back"
    const val OPEN_PHOTO = "open_photo"
    const val OPEN_VIDEO = "open_video"
    const val DIRECT_FRONT = "direct_front"

    /**
     * The options are listed as DIRECT_BACK, DIRECT_FRONT, OPEN_PHOTO, OPEN_VIDEO, which differs
     * from the constant order above. DIRECT_BACK is the default value.
     */
    val MODE = ParamSpec(
        "mode", Res.string.param_camera_mode, ParamType.Choice(
            listOf(
                ChoiceOption(DIRECT_BACK, Res.string.choice_camera_back),
                ChoiceOption(DIRECT_FRONT, Res.string.choice_camera_front),
                ChoiceOption(OPEN_PHOTO, Res.string.choice_camera_open_photo),
                ChoiceOption(OPEN_VIDEO, Res.string.choice_camera_open_video)
            )
        ), default = DIRECT_BACK
    )
    override val params = listOf(MODE)
    /**
     * The summary argument is whatever choiceLabel returns for MODE and the raw params map,
     * inserted into the summary_camera resource.
     */
    override fun summary(params: Map<String, String>) = UiText.Res(Res.string.summary_camera, choiceLabel(MODE, params))
}

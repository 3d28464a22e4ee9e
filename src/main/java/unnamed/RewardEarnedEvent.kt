/*
 * EventInfo of type ads_reward_earned, carrying an empty parameter map.
 */
package unnamed

import co.solvaza.library.managers.EventInfo

class RewardEarnedEvent : EventInfo("ads_reward_earned", mapOf())

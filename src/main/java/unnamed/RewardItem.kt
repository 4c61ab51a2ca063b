/*
 * Immutable reward value; toString prints the name Reward rather than RewardItem.
 */
package unnamed

/**
 * Represents a reward.
 *
 * @property type The type of the reward.
 * @property amount The amount of the reward.
 */
data class RewardItem(val type: String, val amount: Int) {
    override fun toString(): String {
        return "Reward(type=$type, amount=$amount)"
    }
}

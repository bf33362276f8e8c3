package com.velrivel.android.consumer.model.rewards;

import java.util.List;

/**
 * Gson model of GET rewards: the signed-in user's store-card balances of one reward program,
 * {"store_card_number", "balances": [{"identifier", "label", "balance"}...]}. The fuel-rewards
 * screen reads balances[0] as the points and balances[1] as the reward per gallon.
 */
public class Rewards {

    private String store_card_number;
    private List<Balance> balances;

    public List<Balance> getBalances() {
        return balances;
    }

    /** One balance; "balance" is display text such as "1250" or "0.10". */
    public static class Balance {

        private String identifier;
        private String label;
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}

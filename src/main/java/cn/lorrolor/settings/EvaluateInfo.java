/*
 * Filled by NEvaluationConfig from one evaluation entry's "value" and "name".
 */
package cn.lorrolor.settings;

/** One level of the conversation rating: its value and label. */
public class EvaluateInfo {
    public int value;
    public String name;

    public EvaluateInfo(int value, String name) {
        this.value = value;
        this.name = name;
    }
}

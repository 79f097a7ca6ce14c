package uk.co.datafit.system.query;

import uk.co.datafit.system.iface.IData;

/**
 * A test on one field of a record: the field's value compared with a given
 * value by an operator, e.g. ("code", "&gt;=", "A100").
 */
public class QCondition {
  private String fieldName;
  private String operator;
  private Object value;

  /**
   * @param fieldName the field, read with IData.getValue
   * @param operator one of =, &lt;&gt;, &lt;, &lt;=, &gt;, &gt;=
   * @param value the value to compare with (null only with = and &lt;&gt;)
   */
  public QCondition(String fieldName, String operator, Object value) {
    this.fieldName = fieldName;
    this.operator = operator;
    this.value = value;
  }

  public String getFieldName() {
    return fieldName;
  }

  public String getOperator() {
    return operator;
  }

  public Object getValue() {
    return value;
  }

  /**
   * True if the record's field passes the test. An ordering operator is
   * false when either value is null.
   * @throws IllegalArgumentException for an unknown operator
   * @throws ClassCastException if the values can't be ordered against each other
   */
  public boolean matches(IData record) {
    Object fieldValue = record.getValue(fieldName);
    boolean equal = (fieldValue == null) ? value == null : fieldValue.equals(value);
    if ("=".equals(operator))
      return equal;
    if ("<>".equals(operator))
      return !equal;
    if (fieldValue == null || value == null)
      return false;
    int order = ((Comparable)fieldValue).compareTo(value);
    if ("<".equals(operator))
      return order < 0;
    if ("<=".equals(operator))
      return order <= 0;
    if (">".equals(operator))
      return order > 0;
    if (">=".equals(operator))
      return order >= 0;
    throw new IllegalArgumentException("Unknown operator " + operator);
  }

  /** The test as text, e.g. "code >= A100". */
  public String toString() {
    return fieldName + " " + operator + " " + value;
  }
}

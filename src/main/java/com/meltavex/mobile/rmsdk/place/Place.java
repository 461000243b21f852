package com.meltavex.mobile.rmsdk.place;

/**
 * 点评所属的地点，"place" 的值（Evaluation、GetEvaluationResponse）；其中的键尚未读取。
 */
public class Place {
}

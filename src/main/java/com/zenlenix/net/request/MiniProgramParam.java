package com.zenlenix.net.request;

/**
 * next is a string; every id is an int and defaults to 0 when unset.
 */
public class MiniProgramParam {

    public String next;
    public int babyId;//宝宝id
    public int courseId;//课程id
    public int courseProductId;//课程产品id
    public int lessonId;//微课id
    public int quizId;//答题id
}

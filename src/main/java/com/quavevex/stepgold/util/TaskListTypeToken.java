package com.quavevex.stepgold.util;

import com.google.gson.reflect.TypeToken;
import com.quavevex.stepgold.tasks.TaskAdapter.Task;

import java.util.List;

// Gson 反序列化 List 时使用的类型令牌
final class TaskListTypeToken extends TypeToken<List<Task>> {
}

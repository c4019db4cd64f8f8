/*
 * Gathers the app's shared constants into one interface: integer menu identifiers, string keys
 * that begin with "action", folder names that end in a slash, and name lists for letters, numbers,
 * shapes, colors, fruits, animals, birds and vegetables. It also holds short word lists, packed
 * color ints, drawable resource ids and two numeric settings. There are no methods and no
 * behavior, and every value is fixed when the interface initializes. The arrays are the only
 * shared state: their references are final, but their elements can still be overwritten, and every
 * reader sees such a write. Any lookup by index into these arrays must stay within that array's
 * length.
 */
package com.garnolix.lilchamps.free.utils;

import com.garnolix.lilchamps.free.R;

/**
 * Every field declared in an interface is implicitly public, static and final, so none needs
 * modifiers. Code can read them as Values.NAME, and implementing classes can use the bare name.
 */
public interface Values {

    /**
     * The menu identifiers cover 0 to 9 and no two share a value, so they can serve as distinct
     * switch cases or map keys. A new menu needs a value not already used here.
     */
    int HOME_MENU = 0;
    int LETTERS_MENU = 1;
    int NUMBER_MENU = 2;
    int SHAPES_MENU = 3;
    int COLOR_MENU = 4;
    int FRUITS_MENU = 5;
    int ANIMAL_MENU = 6;
    int BIRDS_MENU = 7;
    /**
     * VEGETABLE_MENU is 9 and GAMES_MENU is 8, so the numbers do not follow declaration order.
     * Code must compare against the constants instead of inferring a value from its position in
     * this list.
     */
    int VEGETABLE_MENU = 9;
    int GAMES_MENU = 8;

    /**
     * ACTION is the bare prefix, and each other key is that prefix plus an underscore and a
     * suffix. For example, "action" plus "_abc" gives ACTION_ABC.
     */
    String ACTION = "action";
    String ACTION_ABC = "action_abc";
    String ACTION_123 = "action_123";
    String ACTION_SHAPES = "action_shapes";
    String ACTION_COLOR = "action_color";
    String ACTION_FRUITS = "action_fruits";
    String ACTION_ANIMAL = "action_animal";
    String ACTION_BIRDS = "action_birds";
    String ACTION_VEGETABLES = "action_vegetables";

    /**
     * Each folder name ends in a slash, so plain concatenation builds a path with no separators
     * added. SOUNDS + ALPHABET_FOLDER gives "sounds/alphabets/", and appending "A" then gives
     * "sounds/alphabets/A". Dropping a trailing slash would run two segments together.
     */
    String SOUNDS = "sounds/";
    String NUMBERS_FOLDER = "numbers/";
    String ALPHABET_FOLDER = "alphabets/";
    String SHAPES_FOLDER = "shapes/";
    String COLORS_FOLDER = "colors/";
    String FRUITS_FOLDER = "fruits/";
    String ANIMAL_FOLDER = "animals/";
    String BIRDS_FOLDER = "birds/";
    String VEGETABLES_FOLDER = "vegetables/";
    String MISC_FOLDER = "misc/";

    /**
     * Eight names with no folder or extension, so any full path has to be built around them.
     */
    String[] misc_sounds = {"find", "find_the", "no_it_is",
            "brillent", "excellent", "nice_job", "very_good","the"};

    /**
     * Seven packed color ints with valid indices 0 to 6. Reducing a counter with %
     * neonColorsArray.length keeps it in range; for example, 9 maps to index 2.
     */
    int[] neonColorsArray = new int[]{
            0xff4d4dff,
            0xffff0000,
            0xffff00ff,
            0xff0000ff,
            0xfffe0001,
            0xffff4105,
            0xff993cf3
    };

    /**
     * Each of these four strings also appears in misc_sounds, so this list is a subset of that
     * one. Adding an entry to both keeps that relation.
     */
    String[] expressions = {"excellent", "very_good",
            "nice_job", "brillent"};

    /**
     * The 26 capital letters in alphabetical order, with "A" at index 0 and "Z" at index 25.
     */
    String[] lettersArray = {"A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Parallel to lettersArray: each entry starts with the letter at the same index. Index 2 pairs
     * "C" with "Cat", and index 23 pairs "X" with "Xylophone". Both arrays hold 26 entries, so
     * reordering or resizing one without the other breaks the pairing.
     */
    String[] letterObjectArray = {"Apple", "Ball", "Cat", "Dog",
            "Elephant", "Fish", "Goat", "Hat", "Icecream", "Jar", "Kangaroo",
            "Lamp", "Mask", "Newspaper", "Orange", "Panda", "Queen", "Rabbit",
            "Sheep", "Tomato", "Umbrella", "Vase", "Wheel", "Xylophone",
            "Yak", "Zebra"};

    /**
     * Ten numerals stored as strings, from "1" at index 0 to "10" at index 9, so the entry at
     * index i is i + 1 written in decimal.
     */
    String[] numbersArray = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * Nine entries, "1" through "9": numbersArray without "10", so every entry is a single
     * character.
     */
    String[] puzzleNumbersArray = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};

    /**
     * Ten capitalized shape names with valid indices 0 to 9.
     */
    String[] shapesArray = {"Square", "Circle", "Triangle", "Rectangle", "Diamond", "Heart", "Pentagon", "Hexagon", "Octagon", "Star"};

    /**
     * Ten color names, from "Red" at index 0 to "Pink" at index 9.
     */
    String[] colorArray = {"Red", "Green", "Blue", "Yellow", "White", "Black", "Orange", "Brown", "Purple", "Pink"};

    /**
     * Twenty-six fruit names, several containing a space, such as "Black Grapes" and "Green
     * Apple". Any code that turns an entry into a path or key receives the space as part of it.
     */
    String[] fruitsArray = {"Apple", "Avocado", "Black Grapes", "Banana", "Blackberry", "Cherry", "Grapes", "Greape Fruit",
            "Green Apple", "Gooseberries", "Jackfruit", "Jujube Fruit", "Kiwi", "Lime", "Mango", "Melon", "Orange", "Papaya",
            "Pineapple", "Peach", "Plum", "Pear", "Pomegranate", "Raspberries", "Strawberry", "Watermelon"};

    /**
     * Thirty-three animal names, more than any other name list here. A loop bound or random index
     * for this category must therefore use animalsArray.length, not a count shared with the other
     * lists.
     */
    String[] animalsArray = {"Ant", "Bee", "Bull", "Cow", "Camel", "Chipmunk", "Deer", "Dog",
            "Donkey", "Elephant", "Frog", "Fox", "Giraffe", "Gorilla", "Horse", "Iguana", "Kangaroo", "Koala", "Leopard", "Lion",
            "Meerkat", "Monkey", "Mouse", "Pig", "Porcupine", "Rabbit", "Rhinoceros", "Sheep", "Snail", "Squirrel", "Tiger", "Tortoise", "Zebra"};

    /**
     * Twenty-six bird names. "Humming Bird" is the only entry that contains a space.
     */
    String[] birdsArray = {"Crow", "Dodo", "Eagle", "Finch", "Flamingo", "Goose", "Hen", "Humming Bird",
            "Kingfisher", "Magpie", "Ostrich", "Owl", "Parrot", "Pelican", "Penguin", "Pigeon", "Puffin", "Robin",
            "Sparrow", "Spoonbill", "Stork", "Swallow", "Swan", "Tucan", "Vulture", "Woodpecker"};

    /**
     * Twenty-eight vegetable names. Four of them are two words with a space between: "Bitter
     * Gourd", "Green Pepper", "Red Cabbage" and "Sweet Potato".
     */
    String[] vegetableArray = {"Artichoke", "Asparagus", "Beans", "Broccoli", "Bitter Gourd", "Cabbage", "Cantaloupe", "Carrot",
            "Cauliflower", "Celery", "Chilli", "Corn", "Cucumber", "Eggplant", "Garlic", "Ginger", "Green Pepper", "Lettuce", "Mushroom", "Onion",
            "Okra", "Pease", "Potato", "Pumpkin", "Red Cabbage", "Sweet Potato", "Tomatillo", "Tomato"};

    /**
     * Five drawable resource ids from the generated R class, with valid indices 0 to 4. Cycling by
     * position % 5 sends position 7 to index 2, the pink_button entry.
     */
    int[] alphaButtons = {R.drawable.blue_button,
            R.drawable.grey_button,
            R.drawable.pink_button,
            R.drawable.yellow_button,
            R.drawable.orange_button};

    /**
     * FOUR_BOX is the plain int 4 and SLIDE_DURATION the plain int 300. Neither carries a unit
     * here, so the code that reads them sets the meaning.
     */
    int FOUR_BOX = 4;
    int SLIDE_DURATION = 300;

    /**
     * The entries are lowercase except "God", so matching typed or lowercased input against this
     * list only finds that entry when the comparison ignores case, for example with
     * equalsIgnoreCase.
     */
    String[] threeLettersWordsArray = {"add", "age", "ago", "aim", "air", "all", "and",
            "ant", "any", "ape", "arc", "are", "arm", "art", "ask", "awl", "axe", "bad",
            "bag", "ban", "bat", "bay", "bed", "bee", "beg", "bet", "bib", "bid", "big",
            "bin", "bio", "bit", "bob", "bot", "bow", "box", "boy", "bud", "bug", "bun",
            "bus", "but", "buy", "bye", "cab", "cam", "can", "cap", "car", "cat", "cot",
            "cow", "cox", "cry", "cup", "cut", "dad", "day", "den", "dew", "did", "die",
            "dig", "dip", "dog", "don", "dot", "dry", "due", "dye", "ear", "eat", "egg",
            "ego", "elf", "end", "eve", "eye", "fan", "far", "fat", "fax", "fed", "fee",
            "fin", "fit", "fix", "fly", "fog", "for", "fox", "fry", "fun", "gap", "gas",
            "get", "God", "got", "gum", "gun", "guy", "gym", "had", "has", "hat", "hay",
            "hen", "her", "hey", "him", "his", "hit", "hot", "hub", "hut", "ice", "ill",
            "ink", "inn", "its", "jam", "jar", "jaw", "jet", "job", "jog", "joy", "jug",
            "key", "kid", "kit", "lab", "law", "leg", "let", "lid", "lie", "lip", "lot",
            "low", "mad", "man", "map", "mat", "max", "may", "men", "met", "mix", "mom",
            "mug", "net", "new", "not", "now", "nut", "odd", "oil", "old", "one", "our",
            "out", "owl", "own", "pad", "pay", "pet", "pie", "pig", "pin", "pot", "put",
            "ran", "rat", "raw", "ray", "red", "rib", "row", "run", "sad", "sat", "saw",
            "say", "sea", "see", "set", "she", "shy", "sir", "sit", "six", "sky", "son",
            "sum", "sun", "tab", "tax", "tea", "ten", "the", "tic", "tin", "tip", "too",
            "top", "toy", "try", "two", "use", "van", "war", "was", "wax", "way", "web",
            "wet", "who", "why", "win", "won", "wow", "yak", "yes", "yet", "you", "zag",
            "zap", "zed", "zen", "zig", "zip", "zoo"};

    /**
     * The entries are not in alphabetical order past the first rows; for example, "zone" is
     * followed by "baby". A binary search over this array cannot be relied on, so search it
     * linearly or sort a copy first.
     */
    String[] fourLettersWordsArray = {"able", "acid", "acre", "acts", "adit", "aims", "ache", "agin", "also", "arch", "auto", "axis",
            "adds", "aqua", "away", "aunt", "atom", "ants", "army", "bath", "beat", "bell", "bend", "bike", "blue",
            "boat", "bold", "bolt", "book", "both", "boys", "bulb", "busy", "cars", "cars", "cats", "clay", "coal",
            "coke", "cool", "curd", "dark", "data", "dear", "deer", "dice", "disc", "dogs", "earn", "easy", "echo",
            "exam", "exit", "feet", "foot", "from", "gear", "grow", "head", "icon", "java", "joke", "lead", "line",
            "loan", "loud", "love", "made", "mate", "mute", "oats", "over", "park", "peep", "pest", "plan", "plus",
            "polo", "pray", "rate", "rent", "ripe", "root", "sent", "shut", "sent", "sign", "silk", "sing", "show",
            "site", "skid", "slot", "soap", "sofa", "some", "sort", "spot", "suit", "sure", "task", "tech", "team",
            "tell", "that", "then", "thus", "till", "tiny", "tone", "tree", "true", "ugly", "unit", "user", "very",
            "weak", "when", "wife", "will", "wind", "wire", "with", "wool", "zoom", "zone", "baby", "beef", "bomb",
            "boot", "byte", "cake", "comb", "corn", "date", "deaf", "doll", "drum", "ears", "evil", "face", "fair",
            "gate", "goat", "gold", "half", "hear", "jump", "land", "left", "load", "lose", "main", "meal", "melt",
            "mind", "nice", "none", "pear", "pure", "roll", "rope", "sand", "self", "slim", "slow", "soup", "stop",
            "tail", "taxi", "tent", "told", "tiil", "tour", "trip", "tube", "upon", "arms", "back", "ball", "bank",
            "bark", "base", "bear", "been", "beep", "belt", "bird", "bite", "bits", "boil", "boan", "boss", "cafe",
            "cave", "clap", "clue", "clip", "deal", "demo", "diet", "done", "drag", "dump", "each", "ever", "fact",
            "face", "fade", "fail", "fell", "felt", "five", "fine", "film", "find", "flag", "food", "four", "gems",
            "grey", "grid", "gulf", "hair", "hall", "hate", "head", "heal", "heat", "heel", "help", "here", "hero",
            "hide", "high", "hike", "hold", "home", "hope", "hour", "jeep", "jazz", "kiwi", "koel", "kyte", "late",
            "lips", "long", "lost", "maid", "mail", "meet", "mean", "milk", "many", "more", "name", "noon", "pair",
            "poll", "puff", "rain", "rank", "rice", "ride", "rise", "risk", "road", "role", "room", "rule", "sail",
            "safe", "sale", "salt", "save", "seat", "sell", "sick", "song", "step", "star", "tail", "talk", "tall",
            "tear", "they", "this", "verb", "vote", "wall", "want", "wave", "what", "year"};

    /**
     * The early entries come in anagram groups, such as "coats" and "coast", or "below", "bowel"
     * and "elbow". That places "scare" right after "acres", so this list is also unsorted and must
     * be searched linearly.
     */
    String[] fiveLettersWordsArray = {"acres", "alert", "angel", "scare", "alter", "later", "angle", "coats", "coast",
            "rates", "stare", "taser", "tears", "baker", "break", "beard", "bread", "being", "below", "bowel", "elbow",
            "bores", "robes", "sober", "capes", "abort", "about", "above", "actor", "admit", "adobe", "after", "again",
            "agent", "agree", "ahead", "alert", "align", "alike", "allow", "alpha", "angel", "anger", "angry", "apply",
            "array", "audit", "avoid", "balls", "basic", "beach", "beams", "beans", "below", "bench", "bingo", "birds",
            "birth", "bites", "blame", "blank", "blast", "bless", "blink", "blood", "board", "boost", "boxer", "bring",
            "brown", "built", "build", "cabin", "cable", "cache", "candy", "carry", "cause", "chair", "cheap", "cheat",
            "check", "chill", "chord", "class", "clean", "clear", "clerk", "click", "cliff", "climb", "clips", "clock",
            "clone", "close", "cloth", "clots", "cloud", "clues", "coach", "coast", "coins", "color", "court", "crash",
            "creep", "crime", "cyber", "daily", "dairy", "dales", "dance", "devil", "dozen", "dream", "drill", "drink",
            "drive", "dryer", "dummy", "eager", "eagle", "early", "earth", "edict", "email", "enjoy", "epics", "event",
            "every", "exact", "exams", "excel", "extra", "fairy", "false", "fancy", "feels", "fiber", "fifth", "fifty",
            "fight", "files", "films", "first", "flash", "flask", "float", "flush", "forth", "forum", "fraud", "fresh",
            "front", "funny", "games", "gaols", "ghost", "glass", "glory", "glove", "goals", "going", "grain", "grand",
            "grape", "graph", "great", "green", "grill", "group", "habit", "happy", "heard", "heart", "heavy", "heigh",
            "hello", "hight", "hotel", "hours", "house", "hyper", "ideal", "idiot", "index", "inner", "input", "japan",
            "jeans", "joint", "joker", "juice", "jumbo", "knife", "known", "label", "labor", "large", "laser", "later",
            "laugh", "layer", "lease", "leave", "level", "light", "lotus", "lough", "lucky", "lying", "maars", "magic",
            "major", "maker", "mayor", "medic", "metro", "milky", "minus", "mixed", "model", "modem", "moist", "money",
            "mango", "moral", "morph", "mouth", "mouse", "mount", "movie", "never", "night", "noise", "objet", "ocean",
            "offer", "often", "older", "olive", "onion", "optic", "pager", "paint", "panel", "panic", "paper", "paris",
            "party", "pasta", "paste", "penny", "phone", "photo", "piano", "plane", "plyer", "point", "prime", "print",
            "prism", "proof", "proud", "proxy", "puppy", "quark", "query", "quest", "queue", "quick", "quote", "saint",
            "salad", "setup", "seven", "sever", "shade", "shall", "shame", "shape", "shark", "sheet", "shirt", "shock",
            "shoot", "shoes", "sight", "sixty", "skirt", "smoke", "smell", "speak", "spark", "sport", "spray", "stool",
            "stand", "still", "stone", "sleep", "tiger", "taste", "teach", "three", "thumb", "tight", "timer", "today",
            "tools", "total", "touch", "tough", "towel", "tower", "trash", "trial", "turbo", "tyres", "think", "uncle",
            "under", "until", "valid", "value", "vowel", "waste", "watch", "water", "where", "which", "white", "words",
            "world", "worst", "worth", "would", "wound", "wrest", "xerox", "yummy", "young", "yourn", "youth", "zebra"};

}

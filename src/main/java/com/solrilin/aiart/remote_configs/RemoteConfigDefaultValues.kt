/*
 * Holds the fallback values used when no fetched configuration is available: two free-use counts,
 * JSON documents kept as raw strings, and prompt word lists. The JSON texts are stored unparsed,
 * so any consumer must parse them and get exactly the shapes written here: arrays of objects for
 * store, item, adapter and onboarding data, and one object for rating limits. The plain lists are
 * built once, when the object is first accessed, and every caller shares those same instances.
 * Nothing here reads or writes state at runtime beyond that one-time setup.
 */
package com.solrilin.aiart.remote_configs

/**
 * Being an object, this is a single instance created on first access; the const members are
 * compile-time constants, while the val lists and strings are created during that first
 * initialization.
 */
object RemoteConfigDefaultValues {
    /**
     * As a const Int this value is copied into each use site at compile time, so code that reads
     * it never touches the object at runtime.
     */
    const val DEFAULT_FREE_CUSTOM_STYLE = 1
    /**
     * Like the custom-style count, this is inlined wherever it is used; the two counts are
     * separate, so raising one leaves the other at its own default.
     */
    const val DEFAULT_FREE_USAGE = 3

    /**
     * In a Kotlin raw string, a dollar sign followed by a digit cannot start a template, because
     * identifiers cannot begin with a digit, so "$60" stays as literal text. Giving this field a
     * real name after the dollar sign would make it a template and break compilation or change the
     * text. The leading newline and indentation stay in the value, which JSON parsing ignores as
     * whitespace.
     */
    const val DIRECT_ADAPTER_ITEM_CONFIGS_DEFAULT = """
[
  {
    "name": "DirectStore8_2",
    "badgeVisible": true,
    "priceStrike": "$60"
  }
]
    """

    /**
     * Holds an array of three item objects, each with the fields item, title, format, type and
     * isPromoted. Only the first has isPromoted set to true and a non-empty format; the other two
     * carry an empty format string. All three have type "subs", and their item ids are the same
     * three ids listed in each entry of DEFAULT_STORE_CONFIG. The "%@" token is part of the text
     * as given; this object does nothing to replace it.
     */
    const val DEFAULT_ITEM_STORE_CONFIG = """
[
  {
    "item": "com.solrilin.aiart.weeklytrial",
    "title": "Start Free Trial",
    "format": "3 Days Free Trial, then %@ per week",
    "type": "subs",
    "isPromoted": true
  },
  {
    "item": "com.solrilin.aiart.monthly",
    "title": "MONTHLY",
    "format": "",
    "type": "subs",
    "isPromoted": false
  },
  {
    "item": "com.solrilin.aiart.yearly",
    "title": "YEARLY",
    "format": "",
    "type": "subs",
    "isPromoted": false
  }
]
    """

    /**
     * Holds two store entries, with names "direct" and "store", that list the same three item ids
     * in the same order and both have enabled set to true. Their promoted values are short words
     * such as "monthly" rather than full item ids, so pairing a promoted value with an id in items
     * takes more than an exact string match. trial_items is empty in both entries. The uneven
     * indentation of one id is whitespace and does not affect parsing.
     */
    const val DEFAULT_STORE_CONFIG = """
[
  {
    "name": "direct",
    "items": [
      "com.solrilin.aiart.weeklytrial",
      "com.solrilin.aiart.monthly",
      "com.solrilin.aiart.yearly"
    ],
    "promoted": "monthly",
    "trial_items": [],
    "type": "direct",
    "enabled": true
  },
  {
    "name": "store",
    "items": [
     "com.solrilin.aiart.weeklytrial",
      "com.solrilin.aiart.monthly",
      "com.solrilin.aiart.yearly"
    ],
    "promoted": "yearly",
    "trial_items": [],
    "type": "store",
    "enabled": true
  }
]
    """
    /**
     * Unlike the other JSON defaults, this one is a single object, not an array, so it must be
     * parsed as an object. The surrounding newlines and spaces are kept in the value but are
     * whitespace to a JSON parser.
     */
    const val RATING_LIMIT_DEFAULT = """
    {"showRatingPopup":true,"createArtThreshold":1}
    """

    const val DEFAULT_CONFIGS = ""

    /**
     * Declared val rather than const because const allows only primitives and String. Since it is
     * a mutable ArrayList held by a singleton, any caller that adds or removes an id changes the
     * list for every other reader for the rest of the process. It contains eight lowercase ids
     * without spaces.
     */
    val FEATURED_ART_STYLES_DEFAULT_IDS: ArrayList<String> =
        arrayListOf(
            "thomaskinkade",
            "steampunk",
            "3drender",
            "fantasyart",
            "vangogh",
            "ukiyoe",
            "darkfantasyart",
            "ghibli"
        )

    /**
     * The opening bracket follows the quotes directly, so unlike the const JSON defaults this
     * value has no leading newline. It holds two objects, each with a lineFirst string, a
     * lineSecond array of five and four phrases, and a lineThird array of two empty strings. The
     * space after one comma inside lineSecond is ignorable JSON whitespace.
     */
    val JSON_CONFIG_ONBOARDING_ASTRONAUT2 = """[
  {
    "lineFirst": "portrait of a goddess",
    "lineSecond": [
      "dreamy",
      "mystical",
      "anime",
      "dark fantasy",
      "by Ukiyo-e"
    ],
    "lineThird": [
      "",
      ""
    ]
  },
  {
    "lineFirst": "Teddy bear fixing computer on the moon",
    "lineSecond": [
      "digital painting",
      "retro future",
      "by Van Gogh", 
      "dreamy"
    ],
    "lineThird": [
      "",
      ""
    ]
  }
]"""

    /**
     * Has the same shape as the other onboarding array: two objects with lineFirst, lineSecond and
     * a lineThird of two empty strings. Here lineSecond holds four and three phrases. Code that
     * reads both onboarding arrays should index lineSecond by its actual size, because the sizes
     * differ from entry to entry and from one array to the other.
     */
    val JSON_CONFIG_ONBOARDING_ASTRONAUT3 = """[
  {
    "lineFirst": "portrait of a girl as",
    "lineSecond": [
      "princess from Horizon Zero Dawn",
      "Anime girl",
      "Lara Croft from Tomb Raider",
      "Wonder Woman"
    ],
    "lineThird": [
      "",
      ""
    ]
  },
  {
    "lineFirst": "whale flying through space",
    "lineSecond": [
      "Ghibli",
      "fantasy art",
      "glowing neon"
    ],
    "lineThird": [
      "",
      ""
    ]
  }
]"""

    /**
     * Splitting on "\n" turns each source line into one list entry, giving 44 entries. The closing
     * quotes sit directly after the last name, so no empty trailing entry is produced. Trailing
     * spaces on a line would end up inside that entry. split returns a read-only List, unlike the
     * ArrayList defaults in this object.
     */
    val segmentArtist = """Artstation
trending on Artstation
by Agnes Lawrence Pelton
by Akihito Yoshida
by Alexander Jansson
by Alphonse Mucha
by Andy Warhol
by Artgerm
by Banksy
by Caravaggio Michelangelo Merisi
by Caspar David Friedrich
by Chris Foss
by Claude Monet
by Disney Animation Studios
by Esao Andrews
by Gediminas Pranckevicius
by Georgia O'Keeffe
by Greg Rutkowski
by Gustave Doré
by Gustave Klimt
by H.R. Giger
by Hayao Miyazaki
by Henri Matisse
by HP Lovecraft
by Ivan Shishkin
by Katsushika Hokusai
by Kim Tschang Yeul
by Ko Young Hoon
by Leonardo da Vinci
by Lisa Frank
by M.C. Escher
by Mahmoud Saïd
by Makoto Shinkai
by Mark Brooks
by Michelangelo
by Pablo Picasso
by Pixar Animation Studios
by Rossdraws
by Sam Does Arts
by Thomas Kinkade
by Vincent Di Fate
by Vincent van Gogh
by wlop
by Yoshitaka Amano""".split("\n")

    /**
     * Split on "\n", this gives 45 entries, one per line, with no empty trailing entry because the
     * closing quotes follow "Graphite" directly. Entries keep their inner spaces, as in "Hard Edge
     * Painting", and trailing spaces would remain part of an entry. The result is a read-only
     * List, so it cannot be changed through this reference.
     */
    val segmentArtStyle = """Concept Art
Expressionist
Geometric
Lithography
Mural
Naive
Romantic
Visual Novel
Anaglyph
Anime
Art Nouveau
Baroque
CGI
Cartoon
Comic Book
Constructivist
Cubist
Digital Art
Dadaist
Fantasy
Fauvist
Figurative
Graphic Novel
Hard Edge Painting
Hydrodipped
Impressionistic
Manga
Minimalist
Modern Art
Mosaic
Neoclassical
Photo
Realistic
Rococo
Street Art
Symbolist
Stuckist
Surrealist
Watercolor
Oil Painting
Pastel Art
Colored Pencil
Pencil Sketch
Ink
Graphite""".split("\n")

    /**
     * Splitting the same way gives 17 entries, from "3D Model" to "Octane Render". Each multi-word
     * entry stays one item because only newlines separate entries. Adding a name means adding a
     * new line, not a comma, since commas are not treated as separators.
     */
    val segmentCGIRendering = """3D Model
Cinema4d Model
3D Sculpt
Maya Model
3Ds Max Model
Unreal Engine
Blender Model
Zbrush Sculpt
3D Render
Detailed Render
LSD Render
Global Illumination
Corona Render
Creature Design
Cycles Render
Environment Design
Octane Render""".split("\n")

    /**
     * Holds 52 prompt strings in a mutable ArrayList shared through the singleton, so changes made
     * by any caller are seen by all readers. The entries beginning "detailed digital art,
     * Architectural section" at positions 28 and 33 are identical. ArrayList keeps both copies, so
     * converting the list to a set gives 51 items, and choosing an index uniformly returns that
     * prompt twice as often as the others. Commas inside each string are prompt text, not list
     * separators.
     */
    val DEFAULT_INSPIRATIONS: ArrayList<String> = arrayListOf(
        "beautiful landscape, sunny day, beautiful, highly detailed,magnificent, dreamy, trending on artstation",
        "Ethereal long-haired queen in the style of horizon zero dawn wlop, artgerm, akihiko yoshida, and liang xing, detailed face, doe eyes, light blue hair, symmetrical eyes, trending on artstation, highly detailed, blue dress, dynamic pose, intricate outfit, fantasy white castle background",
        "Beautiful fantasy, castle courtyard with a stunning maple tree in the centre, autumn, hyperdetailed, beautiful lighting, Arches, steps, symmetry, shadows, Jordon grimmer, Grzegorz rutkowski,",
        "ancient magical forest, tall pink trees, moonlit, with bioluminescent mushrooms, fireflies, pale blue fog, mysterious, twinkling stars, cinematic lighting, photorealism,high details, hyper realistic, mysterious, 8k, wide angle, HD",
        "An imposing and highly ornamented fantasy castle, Carved from Sapphire stone, Atmosphere, Dramatic lighting, Beautiful Landscape, Epic composition, Wide angle",
        "roaring 20s. Art-deco Mediterranean Street scene by James paick, Ivan shishkin, Makoto Shinkai.",
        "a home for all the critters of the forest, big tree, tall , lush , calm , book cover , ultra realistic , 4k , 8k",
        "Pixel art of the beautiful Dove Cameron goddess princess Pirate female, clear eyes, tropical background, pirate dress, intricate details, portrait, beautiful symmetric face, halo natural lighing, cinematic by Artgerm and Greg Rutkowski and Alphonse Mucha, vray render, 8k",
        "the witch queen portrait with detailed watercolor florals, on cold press 300gsm arches cotton, isolated on white, dark fantasy portrait by sakamichan artgerm and alphonse mucha",
        "artists painting a picture of a young beautiful female model, art studio, detailed interior, ambient light, sun rays through high windows, high ceilings, old room, pile of frames and unfinished paintings standing around, volumetric light, morning light, monring, detailed painting, photorealistic, 8K",
        "Stunning medieval fantasy tower on a cliff overlooking a vast landscape, Hyperdetailed, waterfall, Beautiful, Concept art, Jordan Grimmer, Jorge Jacinto, Colourful, digital art, illustration, 8k, beautiful lighting, cinematic, Ivan Shishkin, An Jung-hwan",
        "An astrologist sitting on the tower of stacked up books into the gold ornamental celestial map sky and reading a book by the light of the stars., by Jan van Eyck and Pieter Bruegel elder and Edmund Dulac and Kay Nielsen, hyperdetailed",
        "Handsome male dryad in a jungle. Noble face, mossy skin, intricate vine, flowers, fruits, mushrooms, concept art, digital painting by Gerald Brom, Zdzislaw Beksinski, Peter Mohrbacher, Arcimboldo",
        "fantasy castle courtyard with a maple tree in the centre, autumn",
        "Futuristic digital signage, industrial design, elegant atmosphere, glowing lights, highly detailed, digital painting, artstation, concept art, smooth, sharp focus, illustration, art by wlop, mars ravelo and greg rutkowski",
        "an autumnal flat circular Earth suspended in blue sky air, covered in an autumn forest with waterfalls flowing off the sides, hyperdetailed, levels, symmetry and peace, magical fantasy, surreal, banded sunlight, style of Jordon grimmer, Gediminas Pranckevisius",
        "beautiful indoor garden filled with plants and waterways, photorealistic, hyper detailed, very intricate, unreal engine 5, extremely detailed, octane render, 8k, cinematic lighting, slight fog, Light Diffusion, Cinematic Shading, Cinematic Elements, epic composition, cell shaded",
        "small stream that passes through the middle of the forest, 8K, ultra realistic, photography, RTX, light mode, octane render",
        "portrait of god kaki, face blue with white tattoos on face, intricate details, photo realistic, finely detailed armor, extremely ornate armor, octane render, Unreal Engine, by Weta Digital, by Wêtà FX, by WLOP, Cinematic, Color Grading, Ultra-Wide Angle, Depth of Field, DOF, Tilt Blur, Shutter Speed 1/1000, F/22, Gamma, Global Illumination",
        "Tiny cute and adorable wolf dressed in casual wear, Pixar style, anthropomorphic , Slept in the winter forest, 8k, trending on artstation, Gorgeous, headshot , 8K+UHD",
        "hrike raven hybrid, photorealistic character design carved in marble, iridescent, ivory renaissance porcelain face, transparent fur, symmetry, character portrait, beautiful face, dramatic, volumetric, soft beige light, warm, cinematic lighting, 8k",
        "Girl portrait, clear brush strokes in intricate mixed style of Kandinsky + Giacomo Ball + James Gilleard + Otto Di + Ilya Kuvshinov, cyberpunk, front view, symmetrical composition, geometric, futurism, structure, sharp, catchlights, elegance, oil painting, highly detailed, octane render, 4k, keyshot",
        "regal cat goddess, extremely cute and symmetrical character design by Naoto Hattori, ancient magical shrine in a scenic misty fantasy dream forest environment, ornate, intricate, majestic, hypermaximalist, hyperdetailed, hyperrealistic, cinematic, epic, volumetric lighting, octane render, ultra HD, 8k",
        "colored digital line art, splatter drippings, paper texture, medium shot portrait of a beautiful female character in the style of [destiny] and [mass effect], wearing a intricate detailed casual outfit, gorgeous eyes, beautiful face, dynamic pose, intricate, elaborate, centered, in frame, dramatic lighting, perfect shading, stylize, as drawn by [russ mills, sakimichan, wlop, loish, artgerm, darek zabrocki, jean-baptiste monge]",
        "star-lord peter jason quill from comics by artgerm + drew struzan, steampunk, ethereal, digital painting, intricate details, fractal, lumen, frontlight, tonemap, cel shading, complimentary colors, cinematic 8k hdr, windblown, vfx, elegant, light, hyperrealistic",
        "ultradetailed beautiful portrait painting of love Aphordite with long flowing blonde hair and sharp piercing gaze of blue eyes, alluring beauty, wearing jewels, roses, ultra ornate, gold leaf deatils, wearing white dress, by conrad roset, greg rutkowski and artgerm, trending on artstation",
        "closeup view, illustration art, daniel merriam art, 1.5, fat Toads, 1.5 in the meadows by the creek, full moon, by studio ghibli + James jean, highly detailed technical shot, beautiful, gorgeous, dramatic lighting, rule of thirds, perfect composition, trending on ArtStation, 4k, Clean",
        "detailed digital art, Architectural section, Shinkai Makoto + Toriyama Akira style, atompunk, sun rays, waterworld, giant time's flowers, beautiful ancient clock mechanic, potted plants, nuts and acorns and moss, mechanic plants, by miyazaki, Craig Mullins, nausicaa, hyper realism, cinematic volumetric lighting, 8k, smooth, photorealistic, cinematic",
        "a fairy tail tree house city in a massive giant 1000 meters high old tree, CGI, VFX, unreal engine 5,aerial view, long shot, fish eye",
        "Anthromorphic tiny cute Cyberpunk pirate mouse, Pixar style, goggles, Hyperdetailed, pirate hat, red bandana, Jean-baptiste monge, HDr, 8k octane, Unreal engine, beautiful lighting, portrait, tony diterlizzi",
        "Interior of a witches coven, Gothic architecture, Cauldrin, Crystal Ball, Cluttered with relics and magic items, Potions, Brooms, Spell books, Eerie green light, Dramatic lighting, Epic composition, Wide angle, Nick Gindraux, Ryan Church",
        "cute pink cat with headphones, chunky cat collar with a big bell, long pink pretty hair, well composed, detailed, art by artgerm and Lois van baarle and Ilya kuvshinov",
        "detailed digital art, Architectural section, Shinkai Makoto + Toriyama Akira style, atompunk, sun rays, waterworld, giant time's flowers, beautiful ancient clock mechanic, potted plants, nuts and acorns and moss, mechanic plants, by miyazaki, Craig Mullins, nausicaa, hyper realism, cinematic volumetric lighting, 8k, smooth, photorealistic, cinematic",
        "Character Design, Cyberpunk Samurai assassin, white Arasaka mask, futuristic face implants, White Reflective Porcelain, Bio-mechanical, white japanese kimono, red white gold and black colors, shiny, glossy, reflective, mechanical features, cybernetic, highly detailed mechanisms, high detail, intricate design, photorealistic, hyperrealistic, Unreal Engine",
        "Male Dragon, Hyperrealistic, Photorealistic, Fantasy, Art station, Concept Art, Cinematic Light, high resolution, symmetric, photography, detailed, book cover, paranormal, Spotlight, Cinematic Lighting, Volumetric Lighting, Beautiful Lighting",
        "Batman Beyond, Terry McGinnis, Cinematic lighting, Volumetric lighting, Epic composition, Photorealism, Bokeh blur, Very high detail, Sony Alpha α7, ISO1900, Character design, Unreal Engine, Octane render, HDR, Subsurface scattering",
        "young teen in mecha armor, anime, manga, akira style, red and white colors, 8k, Clean Cell shaded digital vector illustration, by ilya kuvshinov, rossdraws, glow",
        "cute little goblin children, drawn by Demizu Posuka, rule of three, golden ratio, Intricate Ultra Detail",
        "Anthromorphic Cyberpunk bunny pirate, Pixar style, Hyperdetailed, goggles, pirate hat, Jean-baptiste monge, cute, 8k, Dramatic lighting, portrait",
        "adorable little babies wearing space helmets riding unicorns designed by Naoto Hattori, symmetrical, extremely cute, blue eyes, rainy, rainstorm, clouds, serene, extremely intricate, ornate, hyperdetailed, hypermaximalist, hyperrealistic, volumetric lighting, octane render, ultra HD, 8k",
        "gorgeous kawaii skeleton heroine wearing halloweenmask, pop surrealism, ray caesar + mark ryden + akihiko yoshida, glamor, detail portrait, hi-resolution 4k, sharp focus",
        "dark gothic witch queen in a spooky misty haunted forest, character design by Naoto Hattori, perfect symmetrical face, extremely intricate, ornate, stunningly beautiful, regal, majestic, haughty, hyperdetailed, hypermaximalist, hyperrealistic, cinematic, epic, highest-quality 3d render, octane, unreal engine, ultra HD, 8k",
        "mouldy, damp, oily, lovecraftian sea people, davy jones Sea pirate, tentacle beard, octopus face, in traditional weathered pirate outfit, hook for hand, trifold hat, captains jacket, weather worn and disintergrating and adorned with seaweed + molluscs + barnacles, embellished ornate horror aesthetic, symetrical face, symetrical eyes, hyper nightmarish, presence of evil, dynamic pose, dynamic composition, extremely sharp lines, portrait, finely detailed, cinematic lighting, volumetric lighting, intricate filigree metal design, 8k, Unreal engine, octane render",
        "Fantasy deep forest, Luminous huge mushrooms, twisted geometry, alice in wonderland feeling, luminous fireflies, luminous path made out of shimmering stoneblocks, very detailed, intricate details, volumetric lights, cinematic lights, hdr, unreal engine, octane render",
        "Close up portrait, An old gritty Cowboy with a cybernetic eye, saddles growing out of his head, rain, dripping mud, in the style of Gediminas Pranckevicius, Tim Razumovsky, Moebius, Russ Mills, Carne Griffiths, torn paper collage, splattered oil paint, cyberpunk, atompunk, westernpunk, volmetric dust, pulp illustration, photorealism, raking sunlight, cinematic lighting",
        "Cute baby Chameleons in hoodie suit, anthropomorphic, furry, Louis Royo style, soft cinematic lighting, 8k, intricate detail, character, octane rendering 8k cinematic lighting by cosmicwonder + 4k + uhd + 3d + octane rendering + ray tracing",
        "Tiny and cute forest gnome character, dynamic pose, sunny magical forest background, ultra detail, intricate details, volumetric lighting, photo realistic, lifelike, photography, digital art, 8k",
        "beautiful bird made of opal, hyperdetailed, intricate, photo-realistic, vivid, colorful, dispersion, cinematic lighting, photo, render, ray tracing, 4k",
        "character design, portrait of a beautiful female elf, black opal armor accents, cinematic composition",
        "egyptian scarab beetle made of opal, ornate, highly-detailed, studio lighting, UHD render",
        "A army of beautiful paladin wearing a gleaming plate armor, pale skin, silver eyes, delicate refined facial features, finely detailed face, finely detailed eyes, finely detailed hands, 3/4 Headshot, finely detailed body, finely detailed clothing, Excited, Bright, Cinematic Lighting, insanely detailed and intricate, hypermaximalist, elegant, ornate, super detailed",
        "wide angle, Architectural section, daniel merriam + hieronymus bosch + James jean style, Underground atompunk + steampunk fantasy City, mottled red brick low walls, magic Clean clear fantasy creek, key anime visuals, by miyazaki, Craig Mullins, nausicaa, Intricate details, 8K, ultra realistic, photography, RTX, light mode, octane render, morbide, HDR, trending on artstation"
    )
}
